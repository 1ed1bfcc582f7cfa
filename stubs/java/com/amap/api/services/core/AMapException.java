/*
 * Stand-in for AMap's AMapException (the AMap SDK is served by no registry here): the search
 * services' error, with their success code.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
