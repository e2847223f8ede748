// Replacement for Umeng push (its SDK and server cannot be had here): it does the work on the device.
package com.umeng.message.entity;

/** A push message. */
public class UMessage {
    public final String title;
    public final String text;

    /**
     * Takes title and text only, whereas Umeng's UMessage is built from JSON.
     */
    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
