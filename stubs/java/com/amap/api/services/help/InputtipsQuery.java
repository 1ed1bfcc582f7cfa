/*
 * Stand-in for AMap's InputtipsQuery (the AMap SDK is served by no registry here): the text typed
 * so far, in a city ("" for anywhere).
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
