/*
 * Stand-in for the Ximalaya open SDK (no registry here serves it): a playback error.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
