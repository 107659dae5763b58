/*
 * Loads a remote image into an ImageView on a background thread and shows a placeholder until it
 * arrives.
 */
package com.dradevel.sdk.milusdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageViewUtil {

    /**
     * Shows the placeholder, then the image at url once it has loaded.
     */
    public static void GameImage(Context context, final ImageView imageView, final String url, int placeholderId) {
        // The placeholder is set first and synchronously, so an empty url or a failed load leaves
        // it showing.
        imageView.setImageResource(placeholderId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call starts its own thread, because Android does not allow network reads on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        // Views may only be changed on the main thread, so the bitmap is posted to
                        // the view's queue. A null bitmap from data that cannot be decoded changes
                        // nothing.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("milusdk", "GameImage: " + e);
                }
            }
        }).start();
    }
}
