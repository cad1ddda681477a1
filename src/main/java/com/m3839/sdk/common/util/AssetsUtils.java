/*
 * Checks for a file under the app's assets by opening and closing it.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * assets 工具
 */
public final class AssetsUtils {

    private AssetsUtils() {
    }

    /**
     * Whether the asset of this name exists.
     */
    public static boolean hasConfig(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            // Any IOException counts as absent, not only a missing file.
            return false;
        }
    }
}
