/*
 * A card for one sign-in day, built from an inflated layout. It holds a title, the prize image,
 * the prize count and a signed badge. The owning dialog sets the title once when it builds the
 * card. It then calls setData with a SigninDay to switch the card between its signed and unsigned
 * look. The references come from the views found after inflation, so they are ready once any
 * constructor returns.
 */
package com.eldanex.live.ui.signin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;

/**
 * 连续签到
 */

public class SigninDayView extends RelativeLayout {

    private View rootLayout;
    private TextView titleText;
    private TextView prizeNumText;
    private SimpleDraweeView prizeImage;
    private ImageView signedIcon;
    
    public SigninDayView(Context context) {
        super(context);
        initViews();
    }

    public SigninDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SigninDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views are attached to this layout and their
     * references are set before setTitle or setData can run.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.li_signin_day, this);
        rootLayout = findViewById(R.id.rl_signin_day_root);
        titleText = (TextView) findViewById(R.id.tv_signin_day_top);
        prizeImage = (SimpleDraweeView) findViewById(R.id.sdv_prize);
        prizeNumText = (TextView) findViewById(R.id.tv_prize_num);
        signedIcon = (ImageView) findViewById(R.id.iv_signin_day_signed);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * A null day leaves the card as it was. Otherwise the count gets a plus sign, so a prizeCount
     * of 5 shows as "+5".
     */
    public void setData(SigninDay signinDay) {
        if (signinDay != null) {
            prizeNumText.setText("+" + signinDay.prizeCount);
            // A signed day uses the disabled backgrounds, the signed image URL, an opaque grey
            // count and a visible badge. An unsigned day uses the enabled set.
            if (signinDay.signed) {
                rootLayout.setBackgroundResource(R.drawable.li_signin_day_bg_disabled);
                titleText.setBackgroundResource(R.drawable.li_signin_day_top_bg_disabled);
                prizeImage.setImageURI(signinDay.signedImageUrl);
                prizeNumText.setTextColor(0xFF9B9B9B);
                signedIcon.setVisibility(VISIBLE);
            } else {
                rootLayout.setBackgroundResource(R.drawable.li_signin_day_bg_enabled);
                titleText.setBackgroundResource(R.drawable.li_signin_day_top_bg_enabled);
                prizeImage.setImageURI(signinDay.enabledImageUrl);
                prizeNumText.setTextColor(0xFFFD2FAB);
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the card
                // does not shift when its state changes.
                signedIcon.setVisibility(INVISIBLE);
            }
        }
    }
}
