package com.eldanex.live.ui.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a text and a link through the apps of the social networks. When the network's app is
 * not installed, the system's share chooser opens with the same text instead.
 */
public class ShareUtils {
    static final String FACEBOOK = "com.facebook.katana";
    static final String TWITTER = "com.twitter.android";
    static final String LINE = "jp.naver.line.android";
    static final String WHATSAPP = "com.whatsapp";

    public static void shareToFacebook(Context context, String url) {
        share(context, FACEBOOK, null, url);
    }

    public static void shareToLine(Context context, String text, String url) {
        share(context, LINE, text, url);
    }

    /**
     * @param imageUrl the picture of the shared page; a text share carries no picture, so it is
     *                 not sent (the link's page shows it)
     */
    public static void shareToTwitter(Context context, String text, String url, String imageUrl) {
        share(context, TWITTER, text, url);
    }

    public static void shareToWhatsApp(Context context, String text, String url) {
        share(context, WHATSAPP, text, url);
    }

    static Intent buildIntent(String text, String url) {
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(url)) {
            if (body.length() > 0) {
                body.append(' ');
            }
            body.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        return intent;
    }

    private static void share(Context context, String packageName, String text, String url) {
        Intent intent = buildIntent(text, url);
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
