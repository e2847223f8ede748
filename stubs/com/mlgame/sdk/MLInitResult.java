// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

public class MLInitResult {
}
