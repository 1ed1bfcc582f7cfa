/*
 * Stand-in for AMap's Tip (the AMap SDK is served by no registry here): one suggestion for typed
 * text.
 */
package com.amap.api.services.help;

public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
