/*
 * Each getter passes its resource type to getIdByName, which looks the name up in the host app's
 * package at run time.
 */
package com.dradevel.sdk.milusdk.util;

import android.content.Context;

/**
 * Finds the app's resources by name, so the SDK needs no R of its own. 0 means not packaged.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }

    public static int getMipmapId(Context context, String name) {
        return getIdByName(context, "mipmap", name);
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getStringId(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    private static int getIdByName(Context context, String type, String name) {
        // getIdentifier searches the package of the given context, so the resource must be
        // packaged in the calling app. For example, getColorId(ctx, "orange") returns the id of a
        // colour named orange, or 0 if none exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
