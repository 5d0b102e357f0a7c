/*
 * Panel for choosing one sticker from a list and editing its text while the soft keyboard is open.
 * The sticker list from StickerUtils feeds a vertical RecyclerView. Picking an entry builds a
 * TextStickerView near the top quarter of the screen, adds it to the content area and starts
 * editing. onSizeChanged treats a height change of more than a quarter of the display as the
 * keyboard opening or closing. That switches editing on or off and moves the sticker between a
 * centered spot and its saved matrix. Title-bar clicks go to the caller's listener, which can
 * compare view ids with the getTv...Id methods. setWindowManager must be called before setEditing
 * runs with a sticker present, since it reads the window.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.adapter.StickerAdapter;
import com.eldanex.live.sdk.bean.StickerBean;
import com.eldanex.live.sdk.bean.StickerUtils;
import com.eldanex.live.sdk.personal.StickerPresenter.StickerMode;

import java.util.ArrayList;

public class StickerLayout extends FrameLayout implements View.OnClickListener, StickerAdapter.StickerClickListener{

	/**
	 * Filled once in the constructor; the adapter is built on this same list.
	 */
	private ArrayList<StickerBean> stickers = new ArrayList<>();
	RelativeLayout contentView;
	TextView cancelView, selectView;
    StickerLayoutListener layoutCallback;
	private TextView doneView;
	private RelativeLayout titleLayout;
	TextStickerView textStickerView;
	private Context context;
	private View.OnClickListener clickListener;
	private final int maxCount = 8;
	private RecyclerView stickerRecyclerView;
	/**
	 * A quarter of the display height in pixels, set in onAttachedToWindow; it is 0 before attach.
	 */
	private int keyboardThreshold;
	private boolean keyboardShown;
	private Window window;
	/**
	 * The sticker's matrix taken when the keyboard opens; its values are restored when the
	 * keyboard closes.
	 */
	private Matrix savedMatrix;
	/**
	 * When false, onInterceptTouchEvent takes every touch away from the children.
	 */
	private boolean editable = true;
	public StickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		stickers.clear();
		stickers.addAll(StickerUtils.getStickerList(context));
		initView(context);
	}

	public StickerLayout(Context context) {
		this(context,null);
	}

	public void setWindowManager(Window window){
		this.window = window;
	}

	public void setStickerText(String text){
		if(textStickerView != null) {
            textStickerView.setText(text);
		}
	}
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.sticker_layout, this, true);
		cancelView = (TextView) findViewById(R.id.tvCancel);
		selectView = (TextView) findViewById(R.id.tvSelect);
		doneView = (TextView) findViewById(R.id.tvDone);

		titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
		contentView = (RelativeLayout) findViewById(R.id.ContentView);
		stickerRecyclerView = (RecyclerView) findViewById(R.id.recycleStickerView);
		stickerRecyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
		stickerRecyclerView.setLayoutManager(layoutManager);
		StickerAdapter adapter = new StickerAdapter(stickers);
		adapter.setListener(this);
		stickerRecyclerView.setAdapter(adapter);
		cancelView.setOnClickListener(this);
		doneView.setOnClickListener(this);
		selectView.setOnClickListener(this);
	}

	/**
	 * Forwards clicks from the cancel, select and done views; clicks are dropped while no listener
	 * is set.
	 */
	@Override
	public void onClick(View v) {
		if(clickListener != null){
			clickListener.onClick(v);
		}
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every event of the gesture to this layout's own onTouchEvent, so
        // the sticker cannot be dragged.
        if(!editable){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setEditable(boolean editable){
        this.editable = editable;
    }

    /**
     * Ids for the caller's click listener to compare against the clicked view's id.
     */
    public int getTvCancelId(){
		return R.id.tvCancel;
	}
	public int getTvSelectlId(){
		return R.id.tvSelect;
	}
	public int getTvDoneId(){
		return R.id.tvDone;
	}

    public TextStickerView getTextStickerView(){
        return textStickerView;
    }
	@Override
	public void onStickerClick(StickerBean sticker) {
		selectView.setEnabled(true);
		int uuid = -1;
		textStickerView = new TextStickerView(context,uuid ,sticker.id);
        textStickerView.setOperationListener(new StickerLayoutEditListener(this));
		textStickerView.setImageResource(sticker.imageRes);
		textStickerView.setShowBorder(true);
		// The starting position is set before the text and property model are applied.
		textStickerView.setMatrix(createInitialMatrix(sticker.imageRes));
		textStickerView.setText(sticker.text);
		contentView.setVisibility(VISIBLE);
		textStickerView.applyPropertyModel(textStickerView.getmBubblePropertyModel());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.addView(textStickerView, layoutParams);
		// Editing starts at once, hiding the title and notifying the callback as if the keyboard
		// had opened.
		setEditing(true);
	}

	public void adjustStickerPosition(int resourceID, int newH, int oldH){
		if(textStickerView != null){
			Matrix matrix = new Matrix();
			float[] matrixValues = new float[9];
			// The height shrank past the threshold, so the keyboard opened. Example: oldH 1920,
			// newH 1000 and threshold 480 give 920 > 480; a 300x200 bitmap on a 1080 wide screen
			// gets x 540 - 150 = 390 and y 460 - 100 = 360.
			if(oldH - newH > keyboardThreshold){
                savedMatrix = textStickerView.getViewMatrix();
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceID);
				// Matrix value layout: 0 and 4 are the x and y scales, 2 and 5 the x and y
				// translations, and 6 to 8 the perspective row.
				matrixValues[0] = 1;
				matrixValues[2] = NetworkUtils.getScreenWidth() / 2 - (bmp.getWidth() / 2);
				matrixValues[4] = 1;
				matrixValues[6] = 0;
				matrixValues[7] = 0;
				matrixValues[8] = 1;
				matrixValues[5] = (oldH - newH) / 2 - (bmp.getHeight() / 2);
				matrix.setValues(matrixValues);
                textStickerView.setShowEditBorder(false);
			}else if(newH - oldH > keyboardThreshold ){
                matrix.reset();
                if(savedMatrix != null){
                    savedMatrix.getValues(matrixValues);
                    matrix.setValues(matrixValues);
                }
                textStickerView.setShowEditBorder(false);
            }
            textStickerView.setMatrix(matrix);
            textStickerView.invalidate();
		}
	}
	/**
	 * 设置初始位置
	 */
	private Matrix createInitialMatrix(int resourceID) {
        Matrix matrix = new Matrix();
		float[] matrixValues = new float[9];
		// The bitmap is decoded to read its width and height for centering.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceID);
		matrixValues[0] = 1;
		matrixValues[2] = NetworkUtils.getScreenWidth() / 2 - (bmp.getWidth() / 2);
		matrixValues[4] = 1;
		// Example: screen height 1920 and bitmap height 200 give 480 - 100 = 380; with threshold
		// 480, 380 - 480 is not above 0, so y stays 380.
		int stickerTop = NetworkUtils.getScreenHeight() / 4 - (bmp.getHeight() / 2);
		if(stickerTop - keyboardThreshold > 0){
            matrixValues[5] = stickerTop - (keyboardThreshold / 2);
        }else {
			matrixValues[5] = stickerTop;
		}
		matrixValues[6] = 0;
		matrixValues[7] = 0;
		matrixValues[8] = 1;
		matrix.setValues(matrixValues);
		return matrix;
	}

    /**
     * Values other than these two leave the panel as it is.
     */
    public void setPanelState(StickerMode tag){
        if (tag == StickerMode.STICKER){
            contentView.setVisibility(View.VISIBLE);
            stickerRecyclerView.setVisibility(View.GONE);
            selectView.setEnabled(true);
        }else if(tag == StickerMode.STICKER_LIST){
            contentView.setVisibility(View.GONE);
            stickerRecyclerView.setVisibility(View.VISIBLE);
            // The sticker is removed and cleared, so later size changes and setStickerText skip
            // it.
            contentView.removeView(textStickerView);
            textStickerView = null;
            selectView.setEnabled(false);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on attach, so size changes before attach compare against 0.
        keyboardThreshold = StickerLayout.this.getResources().getDisplayMetrics().heightPixels / 4;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 0 old or new height, as on the first layout, is not taken as a keyboard change.
        if(h == 0 || oldh == 0 ){
        	return;
		}
        // Shrinking means the keyboard opened and editing starts; growing means it closed and
        // editing ends.
        if (oldh - h > keyboardThreshold) {
            setEditing(true);
        }else if(h - oldh > keyboardThreshold){
            setEditing(false);
        }
        if (textStickerView != null) {
            // Repositioning runs after the editing state changes, for every size change while a
            // sticker exists.
            adjustStickerPosition(textStickerView.getImageResourceId(), h, oldh);
        }
    }

    public void setEditing(boolean editing) {
        if(textStickerView != null){
            // This reads the window, so setWindowManager must have been called.
            window.getDecorView();
            keyboardShown = editing;
            // The sticker takes no touches while the keyboard is up.
            textStickerView.setTouchable(!keyboardShown);
            // The title bar is shown or hidden only when a callback is set.
            if(layoutCallback != null){
                if(keyboardShown){
                    titleLayout.setVisibility(GONE);
                    layoutCallback.onEditStart();
                    // The sticker's current text is handed to the callback each time editing
                    // starts.
                    layoutCallback.setText(textStickerView.getmBubblePropertyModel().getText());
                }else{
					titleLayout.setVisibility(VISIBLE);
                    layoutCallback.onEditEnd();
                }
            }
        }
    }

    public void setLayoutCallback(StickerLayoutListener callback) {
        this.layoutCallback = callback;
    }
	/**
	 * Rebuilds a single sticker from a saved id, text and matrix after clearing the content area;
	 * an id StickerUtils cannot find leaves the image unset. Unlike a new pick, it does not start
	 * editing and leaves the sticker touchable.
	 */
	public void restoreSticker(long id, String words, Matrix matrix) {
		contentView.removeAllViews();
		textStickerView = new TextStickerView(context, -1, id);
		textStickerView.setOperationListener(new StickerLayoutEditListenerAlt(this));
		StickerBean sticker = StickerUtils.findSticker(context, id);
		textStickerView.setMatrix(matrix);
		if(sticker != null) {
			textStickerView.setImageResource(sticker.imageRes);
		}
		textStickerView.setShowBorder(true);
		textStickerView.setTouchable(true);
		textStickerView.setText(words);
		textStickerView.applyPropertyModel(textStickerView.getmBubblePropertyModel());
		contentView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.addView(textStickerView, layoutParams);
		contentView.setVisibility(View.VISIBLE);

	}

	/**
	 * 用于更改布局时回调
	 *
	 */
	public static interface StickerLayoutListener {
        /**
         * Called from setEditing(true) after the title bar is hidden.
         */
        void onEditStart();
	    void onEditEnd();
        /**
         * Receives the sticker's current text when editing starts.
         */
        void setText(String text);
	}
}
