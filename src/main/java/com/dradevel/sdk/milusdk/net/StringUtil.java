/*
 * Copies text to the system clipboard and tells the user with a toast.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class StringUtil {

    /** Puts the text on the clipboard. */
    public static void copyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content itself is copied unchanged.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
