package com.drarenor.mcpemods.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text as plain text through the system's send chooser: init, then share.
 */
public class ShareUtil {

    private static Activity activity;
    private static String text;

    public static void init(Activity activity, String text) {
        ShareUtil.activity = activity;
        ShareUtil.text = text;
    }

    public static void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
