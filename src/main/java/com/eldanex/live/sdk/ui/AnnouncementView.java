/*
 * Shows a scrolling announcement line built from a UserInfoSnapshot. setAnnouncement splits
 * item.area at the item's desc text and puts the two halves in white TextViews on either side of
 * an icon loaded from item.tag. Text matching the keywords is coloured. The child views and layout
 * params are built once in initViews and reused on every call. startTranslation only builds the
 * horizontal slide animator; the caller fetches it with getTransXAnim and decides when to start
 * it.
 */
package com.eldanex.live.sdk.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.ui.PicAndTextView;
import com.eldanex.live.sdk.bean.UserInfoSnapshot;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementView extends FrameLayout {
    /**
     * Null until startTranslation runs; each call to startTranslation replaces it with a new
     * animator.
     */
    ObjectAnimator transXAnim;
    private PicAndTextView contentView;
    private Context context;
    private TextPaint contentPaint;
    private TextPaint whitePaint;
    private PicAndTextView.ItemLayoutParams contentParams;
    private TextView firstText;
    private TextView secondText;
    private SimpleDraweeView iconView;
    private PicAndTextView.ItemLayoutParams iconParams;
    private ArrayList<String> keywords;
    /**
     * Holds the last item passed to setAnnouncement, even a null item or one without area, because
     * it is stored before the early return.
     */
    private UserInfoSnapshot curItem = new UserInfoSnapshot();
    public AnnouncementView(Context ctx) {
        super(ctx);
        this.context = ctx;
        initViews();
    }

    /**
     * Inflates the layout into this view, then creates the text views, icon and paints once;
     * setAnnouncement reattaches these same instances each time instead of creating new ones.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.li_announcement_layout, this);
        contentView = (PicAndTextView) findViewById(R.id.pt_content);


        contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Text size is 16sp converted with the system display metrics rather than this context's
        // resources.
        contentPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
        contentPaint.setColor(context.getResources().getColor(R.color.li_announcement_content_text));
        contentParams = new PicAndTextView.ItemLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        contentParams.setMargins(5, 0, 5, 0);

        //白色画笔
        whitePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        whitePaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
        whitePaint.setColor(context.getResources().getColor(R.color.P100_WHITE));


        //配置PicAndTextView中的子View。
        firstText = new TextView(context);
        secondText = new TextView(context);
        firstText.setTextSize(16);
        firstText.setTextColor(context.getResources().getColor(R.color.P100_WHITE));
        secondText.setTextSize(16);
        secondText.setTextColor(context.getResources().getColor(R.color.P100_WHITE));
        iconView = new SimpleDraweeView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is square, with 18 passed through dip2px for both sides, and is vertically
        // centred between the two text parts.
        iconParams = new PicAndTextView.ItemLayoutParams(NetworkUtils.dip2px(context, 18),
                NetworkUtils.dip2px(context, 18), Gravity.CENTER_VERTICAL);
        iconParams.setMargins(10, 0, 10, 0);
        iconView.setLayoutParams(iconParams);
    }

    public void startTranslation(int width) {
        new ObjectAnimator();
        // Slides from 0 to the negative overflow and back to 0 over 16 seconds; for width 1500 and
        // screen width 1080 the content moves to -420 and returns. A width narrower than the
        // screen gives a positive target, so the content moves right instead.
        this.transXAnim = ObjectAnimator.ofFloat(contentView, "translationX", 0f, -(width - NetworkUtils.getScreenWidth(getContext())), 0f);
        this.transXAnim.setDuration(16000);
    }

    public ObjectAnimator getTransXAnim() {
        return transXAnim;
    }

    public void setAnnouncement(UserInfoSnapshot item) {
        curItem = item;
        // Returns before touching any view, so the previous announcement stays on screen.
        if (item == null || item.area == null) return;

        // The width estimate grows with character count: an area of 10 characters passes 10*16+20
        // = 180 to dip2px.
        int contentWidth = NetworkUtils.dip2px(context, item.area.length() * 16 + 20);
        //重新调整PicAndTextView中的内容和宽度，两段文字中间放一个图标
        contentView.clearContent();
        contentView.setContentWidth(true, contentWidth);
        // buildKeywords always returns four entries, so buildSpannedTexts returns two builders and
        // the get(0) and get(1) calls are in range.
        ArrayList<SpannableStringBuilder> buiderArray = buildSpannedTexts(item.area, buildKeywords(item));
        firstText.setText(buiderArray.get(0));
        contentView.appendView(firstText);
        contentView.appendView(iconView);
        secondText.setText(buiderArray.get(1));
        contentView.appendView(secondText);
        iconView.setImageURI(Uri.parse(item.tag));
    }

    public UserInfoSnapshot getCurItem() {
        return curItem;
    }

    /**
     * Reuses and clears one list field, so each call overwrites the previous result. Order matters
     * because the last entry, desc, is the split point in buildSpannedTexts.
     */
    private ArrayList<String> buildKeywords(UserInfoSnapshot item) {
        if (keywords == null) {
            keywords = new ArrayList<String>();
        }
        keywords.clear();
        keywords.add(item.name);
        keywords.add(item.headImgSmall);
        // level is an int, so it is added as its decimal text.
        keywords.add(String.valueOf(item.level));
        keywords.add(item.desc);
        return keywords;
    }

    /**
     * Splits content at the first occurrence of the last key and returns [before, from-key-on].
     * For example, content "Tom sent xyz now" with last key "xyz" gives "Tom sent " and "xyz now".
     * Returns null when keys is null or empty.
     */
    private ArrayList<SpannableStringBuilder> buildSpannedTexts(String content, List<String> keys) {
        ArrayList<SpannableStringBuilder> builders = null;
        if (keys != null && keys.size() > 0) {
            //以最后一个关键词为界拆成两段
            String lastKey = keys.get(keys.size() - 1);
            int startIdx = lastKey == null ? -1 : content.indexOf(lastKey);
            // When content lacks the last keyword, the whole text goes into the first part.
            if (startIdx < 0) startIdx = content.length();
            String firstString = content.substring(0, startIdx);
            String secondString = content.substring(startIdx, content.length());
            SpannableStringBuilder builder = new SpannableStringBuilder(firstString);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(secondString);
            if (keys != null && keys.size() > 0) {
                // Every key but the last is coloured in the first part only, and only at its first
                // occurrence; keys missing there are skipped.
                for (int i = 0; i < keys.size() - 1; i++) {
                    String key = keys.get(i);
                    int fromIdx = key == null ? -1 : firstString.indexOf(key);
                    if (fromIdx < 0) continue;
                    int toIdx = fromIdx + key.length();
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.li_announcement_content_text)),
                            fromIdx, toIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // When found, the last key always starts the second part, so this colours it from
            // index 0; when not found, the second part is empty.
            int fromIdx = lastKey == null ? -1 : secondString.indexOf(lastKey);
            if (fromIdx >= 0) {
                int toIdx = fromIdx + lastKey.length();
                builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.li_announcement_content_text)),
                        fromIdx, toIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builders = new ArrayList<>();
            builders.add(builder);
            builders.add(builder1);
        }
        return builders;
    }
}
