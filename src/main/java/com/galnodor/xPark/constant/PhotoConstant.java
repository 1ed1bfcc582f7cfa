package com.galnodor.xPark.constant;

import android.os.Environment;

/**
 * 照片路径: folders where camera pictures are saved before upload.
 */
public class PhotoConstant {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/xPark/";
    public static final String SAVED_IMAGE_HEAD_PATH = ROOT + "head/";
    public static final String SAVED_IMAGE_SUGGESTION_PATH = ROOT + "suggestion/";

    private PhotoConstant() {
    }
}
