/*
 * Shows one guard's avatar with a guard-level badge and makes the whole item clickable for that
 * guard. The badge's square size comes from an XML integer in dp at construction. bindData then
 * fills the avatar, dims it for users with no rich level, and picks the badge image.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.UserBean;

public class GuardHeadLayoutItemView extends FrameLayout {
	Context context;
	private SimpleDraweeView avatarView;
	private ImageView levelIcon;

    // size of the guard level icon, in dp
    private int level;

	public GuardHeadLayoutItemView(Context context) {
        super(context);
        initView(context,null);
	}

	public GuardHeadLayoutItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs);
	}

	public GuardHeadLayoutItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
		initView(context,attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.guard_head_item_view_layout,this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuardHeadLayoutItemView);
		// Index 0 of the styleable array falls back to 5, giving a 5 dp badge when the attribute
		// is absent.
		level = a.getInteger(0,5);
		avatarView = (SimpleDraweeView) findViewById(R.id.frescoImageView);
		levelIcon = (ImageView) findViewById(R.id.ivGuardLevelIcon);
		int iconWidth = dpToPx(this.context,level);
		ViewGroup.LayoutParams levelIconLayoutParams = levelIcon.getLayoutParams();
		levelIconLayoutParams.width = iconWidth;
		levelIconLayoutParams.height = iconWidth;
		levelIcon.setLayoutParams(levelIconLayoutParams);
		a.recycle();
	}

	/**
	 * Rounds to the nearest pixel: at density 3.0, 5 dp gives 15.0 + 0.5 = 15.5, truncated to 15;
	 * at density 1.5 it gives 7.5 + 0.5 = 8.
	 */
	public int dpToPx(Context context,float dp){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (scale * dp + 0.5f);
	}

    public void bindData(UserBean user) {
		// A null user leaves the view untouched, including any earlier image, badge and listener.
		if (user != null) {
			levelIcon.setVisibility(View.VISIBLE);

			// An empty or null headImg passes a null URI instead of parsing an empty string.
			avatarView.setImageURI(TextUtils.isEmpty(user.headImg) ? null : Uri.parse(user.headImg));

			if(0L == user.richLevel){
				avatarView.setAlpha(0.6f);
			} else {
				avatarView.setAlpha(1.0f);
			}

			// Only levels 1 to 3 set a badge image. Any other value keeps whatever image the badge
			// already had, though it was still made visible above.
			switch (user.guardLevel) {
				case 1:
					levelIcon.setImageResource(
							R.drawable.guard_icon_silver);
					break;
				case 2:
					levelIcon.setImageResource(
							R.drawable.guard_icon_gold);
					break;
				case 3:
					levelIcon.setImageResource(
							R.drawable.guard_icon_diamond);
					break;
				default:
					break;
			}
			// A new listener is attached on each bind and replaces the previous one, so clicks
			// carry the latest user.
			setOnClickListener(new GuardHeadClickListener(this,user));
		}
	}
}
