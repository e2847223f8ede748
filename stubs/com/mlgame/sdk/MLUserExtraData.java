// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** The role data that the game submits. */
public class MLUserExtraData {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return "MLUserExtraData" + params;
    }
}
