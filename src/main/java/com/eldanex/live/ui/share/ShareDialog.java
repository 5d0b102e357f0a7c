/*
 * Builds a white bottom sheet in code: a grey header row, a strip of four equal-width channel rows
 * and a cancel row, each clickable row reporting to this dialog. The constructor settles the share
 * text once. onClick closes the sheet and then passes url, text and imageUrl to the ShareUtils
 * call that matches the tapped view, so a tap on cancel only closes it.
 */
package com.eldanex.live.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * Bottom sheet that shares a link, with its text and picture, to Facebook, Twitter, LINE or
 * WhatsApp through ShareUtils. The description, when given, is added to the text.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    final String url;
    final String text;
    final String imageUrl;
    private final TextView facebook, twitter, line, whatsapp, cancel;

    public ShareDialog(Context context, String url, String text, String imageUrl) {
        this(context, url, text, imageUrl, null);
    }

    public ShareDialog(Context context, String url, String title, String imageUrl, String description) {
        super(context);
        this.url = url;
        // Three cases, for example: title "Live" and description "Now" give "Live Now"; a
        // description that is null, empty or equal to the title gives the title alone, which may
        // itself be null; an empty or null title with a description gives the description.
        this.text = description == null || description.length() == 0 || description.equals(title)
                ? title : (title == null || title.length() == 0 ? description : title + " " + description);
        this.imageUrl = imageUrl;
        // Android only accepts a window feature before content is set, so this must stay ahead of
        // setBottomContent at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView header = ActionSheet.row(context, context.getString(R.string.widget_share_title), density, 48);
        header.setTextColor(Color.GRAY);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        root.addView(header);
        LinearLayout channels = new LinearLayout(context);
        channels.setOrientation(LinearLayout.HORIZONTAL);
        // Rows are added left to right in call order, so this order is the order shown on screen.
        facebook = channel(context, channels, R.string.widget_share_facebook, density);
        twitter = channel(context, channels, R.string.widget_share_twitter, density);
        line = channel(context, channels, R.string.widget_share_line, density);
        whatsapp = channel(context, channels, R.string.widget_share_whatsapp, density);
        root.addView(channels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel = ActionSheet.row(context, context.getString(R.string.li_sdk_btn_cancel), density, 48);
        cancel.setOnClickListener(this);
        root.addView(cancel);
        ActionSheet.setBottomContent(this, root);
    }

    /**
     * Width 0 with weight 1 splits the strip evenly among the channels, a quarter each for the
     * four added here; this dialog becomes the listener, and onClick tells the rows apart by
     * comparing view references.
     */
    private TextView channel(Context context, LinearLayout parent, int labelRes, float density) {
        TextView channel = ActionSheet.row(context, context.getString(labelRes), density, 72);
        channel.setOnClickListener(this);
        parent.addView(channel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return channel;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the share starts, so it is already gone when the other app
        // opens; Facebook gets only the link, while the other channels also get the text.
        dismiss();
        Context context = getContext();
        if (v == facebook) {
            ShareUtils.shareToFacebook(context, url);
        } else if (v == twitter) {
            ShareUtils.shareToTwitter(context, text, url, imageUrl);
        } else if (v == line) {
            ShareUtils.shareToLine(context, text, url);
        } else if (v == whatsapp) {
            ShareUtils.shareToWhatsApp(context, text, url);
        }
    }
}
