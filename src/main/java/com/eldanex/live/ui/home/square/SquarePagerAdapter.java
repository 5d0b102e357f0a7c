/*
 * Feeds the square header pager with one page per followed live room, plus a trailing page that
 * links to the full followed list. instantiateItem inflates each page and returns the view itself
 * as the page key, and isViewFromObject and destroyItem rely on that. The adapter is also the
 * click listener for every page. A room page carries its RoomInfoBean as a view tag, so onClick
 * can enter that room, while the trailing page opens the followed-rooms screen.
 */
package com.eldanex.live.ui.home.square;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.ui.home.AttentionLivingActivity;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

public class SquarePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private List<RoomInfoBean> items;
	
	public SquarePagerAdapter(List<RoomInfoBean> pList) {
		items = pList;
	}
	
	@Override
	public int getCount() {
		// The trailing page is always counted, so a null list gives 1 and three rooms give 4.
		int itemCount;
		if (items == null) {
			itemCount = 1;
		} else {
			itemCount = items.size() + 1;
		}
		return itemCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View contentView;
		// The last position is always the trailing page; with 4 pages, positions 0 to 2 are rooms
		// and 3 is the link.
		if (position ==  getCount() - 1) {
			contentView = View.inflate(container.getContext(), R.layout.li_layout_square_coverflow_last_item, null);
			contentView.findViewById(R.id.root_square_last_item).setOnClickListener(this);
			TextView tvAttention = (TextView) contentView.findViewById(R.id.tv_no_friend);
			// The hint shows only when there are no rooms, so an empty list yields a single page
			// that carries the hint.
			if (items == null || items.size() == 0) {
				tvAttention.setVisibility(View.VISIBLE);
			} else {
				tvAttention.setVisibility(View.INVISIBLE);
			}
		} else {
			contentView = View.inflate(container.getContext(), R.layout.li_layout_square_coverflow_item, null);
            RoomInfoBean bean = items.get(position);
			SimpleDraweeView header = (SimpleDraweeView) contentView.findViewById(R.id.sdv_header);


            ImageView playAnim = (ImageView)contentView.findViewById(R.id.iv_play_animation);

            // The cast needs this background to be an AnimationDrawable; it starts at once on
            // every room page that is created.
            playAnim.setBackgroundResource(R.drawable.li_live_play_animation);

            AnimationDrawable animationDrawable = (AnimationDrawable)playAnim.getBackground();

            animationDrawable.start();

			// Without a big head image URL the avatar URI is left unset; an empty name falls back
			// to a default string.
			if (!TextUtils.isEmpty(bean.bigHeadImg)) {
				header.setImageURI(Uri.parse(bean.bigHeadImg));
			}
			TextView tv = (TextView) contentView.findViewById(R.id.tv_name);
			if (TextUtils.isEmpty(bean.userName)) {
				tv.setText(contentView.getResources().getString(R.string.li_room_default_name));
			} else {
				tv.setText(bean.userName);
			}
			LevelLayout levelLayout= (LevelLayout) contentView.findViewById(R.id.ll_level);
            levelLayout.setLevel(bean.level);
            View root = contentView.findViewById(R.id.root_square_item);
            // The tag carries the bean to onClick, which receives only the view.
            root.setTag(bean);
            root.setOnClickListener(this);
		}
		container.addView(contentView);
		return contentView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View)view);
	}

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.root_square_item:
                RoomInfoBean bean = (RoomInfoBean)v.getTag();

                if(bean!=null) {
                    // Before entering, the SDK's roomTags list is replaced with every room in this
                    // adapter, not just the one that was tapped.
                    LiveSdkManager.getInstance().roomTags.clear();
                    LiveSdkManager.getInstance().roomTags.addAll(items);
                    EventReporter.getInstance().reportEnterAttentionRoom(new ClickTracker.AnchorInfo(bean.uid, bean.weight, bean.userName), bean.hotNo);
                    UIUtils.enterLiveRoom(v.getContext(), bean.roomId, bean.uid, bean.userName, bean.midHeadImg, true, bean.weight, bean.video, bean.servers, bean.csServer, bean.type);
                }
                break;
            case R.id.root_square_last_item:
                EventReporter.getInstance().reportFocusButtonClicked();
                Intent attentionIntent = new Intent(v.getContext(), AttentionLivingActivity.class);
                v.getContext().startActivity(attentionIntent);
                break;
        }
    }
}
