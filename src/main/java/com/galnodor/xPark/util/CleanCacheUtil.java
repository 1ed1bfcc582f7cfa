/*
 * Empties the app's internal cache folder and, when external storage is mounted, its external one,
 * deleting everything inside while leaving the folders themselves.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存: empties the app's cache folders (internal, and external when storage is mounted).
 */
public class CleanCacheUtil {
    private CleanCacheUtil() {
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first, so a folder's children are deleted before the folder; a plain file lists as
     * null, ending the recursion, and a null dir does nothing.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
