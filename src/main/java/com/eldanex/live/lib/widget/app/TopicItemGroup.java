/*
 * Lays out a topic's pictures as a grid of square cells inside a custom ViewGroup. setPics hides
 * the group for a null or empty list. Otherwise it computes one Rect per cell, sizes the group's
 * height to the number of rows, binds the existing children and requests layout, after which
 * onLayout places child i at rects[i]. Children are not created here, so they must already be
 * present in order: SimpleDraweeView children first and a TextView last. That TextView shows a
 * "+N" count over the ninth cell once there are more than maxPicCount pictures. Rows hold three
 * cells, except four pictures, which use two by two.
 */
package com.eldanex.live.lib.widget.app;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.lib.util.NetworkUtils;

import java.util.ArrayList;

public class TopicItemGroup extends ViewGroup {

  private ArrayList<String> pics;
  /**
   * Width used to size the cells; zero means unknown, and layoutPics then falls back to the screen
   * width.
   */
  private int groupWidth;
  private boolean autoLayout = true;
  private Rect[] rects;
  private int itemIndex;
  private int horizontalPadding;
  /**
   * Highest number of pictures shown; beyond it, one extra cell carries the remaining count.
   */
  private int maxPicCount;

  public TopicItemGroup(Context context) {
    super(context);
    // Left and right margin of the grid, 12dp in pixels; each constructor sets this margin and the
    // limit of nine the same way.
    horizontalPadding = NetworkUtils.dip2px(getContext(), 12.0F);
    maxPicCount = 9;
    resetState();
  }

  public TopicItemGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    horizontalPadding = NetworkUtils.dip2px(getContext(), 12.0F);
    maxPicCount = 9;
    resetState();
  }

  public TopicItemGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    horizontalPadding = NetworkUtils.dip2px(getContext(), 12.0F);
    maxPicCount = 9;
    resetState();
  }

  private void resetState() {
    itemIndex = 0;
  }

  /**
   * The list reference is kept as given and read again by updateChildViews, so later changes to it
   * show up on the next bind.
   */
  public void setPics(ArrayList<String> pics) {
    this.pics = pics;
    if (pics == null || pics.size() == 0) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      relayoutPics();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Records getWidth(), the width from the last layout pass, which is 0 before the first layout;
    // setWidth lets a caller supply the width earlier.
    groupWidth = getWidth();
  }

  public void setWidth(int width) {
    groupWidth = width;
  }

  private void layoutPics() {
    rects = null;

    // A zero width, as before the first layout without a setWidth call, falls back to the full
    // screen width.
    if (groupWidth == 0) {
      groupWidth = NetworkUtils.getScreenWidth();
    }
    int size = pics.size();
    int picSize;
    Rect[] rects;
    // 超过最大数量时多留一格显示剩余数量
    if (size > maxPicCount) {
      rects = new Rect[maxPicCount + 1];
    } else {
      rects = new Rect[size];
    }
    LinearLayout.LayoutParams lp;
    Rect r1, r2, r3, r4, r5, r6, r7, r8, r9;
    // Columns are separated by 4dp and rows by 5dp.
    int GAP_H = NetworkUtils.dip2px(getContext(), 4.0F);
    int GAP_V = NetworkUtils.dip2px(getContext(), 5.0F);
    // Three cells and two gaps fill the width minus both margins. At density 3 on a 1080px width:
    // padding 36, GAP_H 12, GAP_V 15, so picSize = (1080 - 72 - 24) / 3 = 328. The columns then
    // start at 36, 376 and 716, and the third ends at 1044, leaving 36px on the right. Integer
    // division can leave up to two pixels unused.
    picSize = (groupWidth - 2 * horizontalPadding - 2 * GAP_H) / 3;
    // The height follows the row count: picSize for 1-3 pictures, 2*picSize + GAP_V for 4-6, and
    // 3*picSize + 2*GAP_V for 7 or more, which is 1014 in the example above.
    switch (size) {
      case 1:
        r1 = new Rect();
        r1.left = horizontalPadding;
        r1.top = 0;
        r1.right = horizontalPadding + picSize;
        r1.bottom = picSize;
        rects[0] = r1;
        lp = new LinearLayout.LayoutParams(groupWidth, picSize);
        break;
      case 2:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        // Each further column starts one picSize plus GAP_H after the previous one.
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        rects[0] = r1;
        rects[1] = r2;
        lp = new LinearLayout.LayoutParams(groupWidth, picSize);
        break;
      case 3:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        lp = new LinearLayout.LayoutParams(groupWidth, picSize);
        break;
      case 4:
        // Four pictures use only the first two columns of two rows, so the third column stays
        // empty.
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r4 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * picSize + GAP_V);
        break;
      case 5:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * picSize + GAP_V);
        break;
      case 6:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        r6 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, picSize + GAP_V, horizontalPadding + 3
            * picSize + 2 * GAP_H, 2 * picSize + GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        rects[5] = r6;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * picSize + GAP_V);
        break;
      case 7:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        r6 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, picSize + GAP_V, horizontalPadding + 3
            * picSize + 2 * GAP_H, 2 * picSize + GAP_V);
        // The third row starts at 2*picSize + 2*GAP_V, 686 in the example.
        r7 = new Rect(horizontalPadding, 2 * picSize + 2 * GAP_V, horizontalPadding + picSize, 3 * picSize + 2
            * GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        rects[5] = r6;
        rects[6] = r7;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * GAP_V + 3 * picSize);
        break;
      case 8:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        r6 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, picSize + GAP_V, horizontalPadding + 3
            * picSize + 2 * GAP_H, 2 * picSize + GAP_V);
        r7 = new Rect(horizontalPadding, 2 * picSize + 2 * GAP_V, horizontalPadding + picSize, 3 * picSize + 2
            * GAP_V);
        r8 = new Rect(horizontalPadding + picSize + GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding + 2
            * picSize + GAP_H, 3 * picSize + 2 * GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        rects[5] = r6;
        rects[6] = r7;
        rects[7] = r8;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * GAP_V + 3 * picSize);
        break;
      case 9:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 2 * picSize + GAP_V);
        r6 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, picSize + GAP_V, horizontalPadding + 3
            * picSize + 2 * GAP_H, 2 * picSize + GAP_V);
        r7 = new Rect(horizontalPadding, 2 * picSize + 2 * GAP_V, horizontalPadding + picSize, 3 * picSize + 2
            * GAP_V);
        r8 = new Rect(horizontalPadding + picSize + GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding + 2
            * picSize + GAP_H, 3 * picSize + 2 * GAP_V);
        r9 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding
            + 3 * picSize + 2 * GAP_H, 3 * picSize + 2 * GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        rects[5] = r6;
        rects[6] = r7;
        rects[7] = r8;
        rects[8] = r9;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * GAP_V + 3 * picSize);
        break;
      // Reached only for more than nine pictures, since setPics never lays out an empty list.
      default:
        r1 = new Rect(horizontalPadding, 0, horizontalPadding + picSize, picSize);
        r2 = new Rect(horizontalPadding + picSize + GAP_H, 0, horizontalPadding + 2 * picSize + GAP_H, picSize);
        r3 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 0, horizontalPadding + 3 * picSize + 2 * GAP_H,
            picSize);
        r4 = new Rect(horizontalPadding, picSize + GAP_V, horizontalPadding + picSize, 2 * picSize + GAP_V);
        r5 = new Rect(horizontalPadding + picSize + GAP_H, picSize + GAP_V, horizontalPadding + 2 * picSize + GAP_H,
            2 * picSize + GAP_V);
        r6 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, picSize + GAP_V, horizontalPadding + 3 * picSize
            + 2 * GAP_H, 2 * picSize + GAP_V);
        r7 = new Rect(horizontalPadding, 2 * picSize + 2 * GAP_V, horizontalPadding + picSize, 3 * picSize + 2
                * GAP_V);
        r8 = new Rect(horizontalPadding + picSize + GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding + 2 * picSize
            + GAP_H, 3 * picSize + 2 * GAP_V);
        r9 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding + 3
            * picSize + 2 * GAP_H, 3 * picSize + 2 * GAP_V);
        // 剩余数量标签与最后一张图重叠
        Rect r10 = new Rect(horizontalPadding + 2 * picSize + 2 * GAP_H, 2 * picSize + 2 * GAP_V, horizontalPadding
            + 3 * picSize + 2 * GAP_H, 3 * picSize + 2 * GAP_V);
        rects[0] = r1;
        rects[1] = r2;
        rects[2] = r3;
        rects[3] = r4;
        rects[4] = r5;
        rects[5] = r6;
        rects[6] = r7;
        rects[7] = r8;
        rects[8] = r9;
        rects[9] = r10;
        lp = new LinearLayout.LayoutParams(groupWidth, 2 * GAP_V + 3 * picSize);
        break;
    }
    // Replaces the group's layout params with LinearLayout params of the full group width and the
    // row height computed above.
    setLayoutParams(lp);
    this.rects = rects;
    updateChildViews();
    // Requested after binding so that onLayout places the children using the new rects.
    requestLayout();
  }

  /**
   * Binds children by index. A child whose index is at or past the picture count is hidden, any
   * other child before the last gets picture i, and the last child, if its index is still below
   * the count, becomes the count label. With ten children and at most nine pictures the label
   * child is therefore hidden; with 12 pictures it shows "+3".
   */
  public void updateChildViews() {
    if (rects != null && pics != null && pics.size() != 0) {
      for (int i = 0; i < getChildCount(); i++) {
        if (i >= pics.size()) {
          View childView = getChildAt(i);
          childView.setVisibility(View.GONE);
        } else {
          if (i < getChildCount() - 1) {
            SimpleDraweeView pic = (SimpleDraweeView) getChildAt(i);
            Rect rect = rects[i];
            pic.setVisibility(View.VISIBLE);
            pic.setScaleType(ScaleType.CENTER_CROP);
            if (pics.size() == 1) {
              pic.setImageURI(Uri.parse(pics.get(i)));
            } else {
              pic.setImageURI(Uri.parse(pics.get(i)));
            }
          } else if (i == getChildCount() - 1) {
            Rect rect = rects[i];
            // Pushes the text down so it sits 33dp above the cell's bottom, with 13dp padding on
            // the right; a 328px cell at density 3 gives 328 - 99 = 229px of top padding.
            int paddingTop = rect.height() - NetworkUtils.dip2px(getContext(), 33.0F);
            TextView mMorePic = (TextView) getChildAt(i);
            mMorePic.setPadding(0, paddingTop, NetworkUtils.dip2px(getContext(), 13.0F), 0);
            mMorePic.setVisibility(View.VISIBLE);
            mMorePic.setText("+" + (pics.size() - maxPicCount));
          }
        }
      }
    }
  }

  private void relayoutPics() {
    layoutPics();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // The rects are relative to this group, so l, t, r and b are not used; children past
    // rects.length are not laid out.
    if (rects != null) {
      for (int i = 0; i < getChildCount(); i++) {
        if (i < rects.length) {
          Rect rect = rects[i];
          getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        } else {
          break;
        }
      }
    }
  }

}
