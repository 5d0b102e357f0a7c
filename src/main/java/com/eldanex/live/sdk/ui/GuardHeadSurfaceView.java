/*
 * Draws a masked guard avatar and a sliding gift banner onto a translucent SurfaceView from its
 * own render thread. surfaceCreated scales sizes against a 720-pixel-wide reference and starts
 * run, which calls updateSlide and then drawFrame about every 20 ms. drawFrame and the public
 * setters synchronize on the view: when neither the avatar nor a slide is active, the thread
 * clears the surface and waits until setOpenGuardHeadShow or surfaceDestroyed calls notify. The
 * banner's horizontal position is offsetX, which slideState advances frame by frame.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldanex.live.R;
import com.eldanex.live.lib.anim.BitmapLoader;
import com.eldanex.live.lib.util.NetworkUtils;

//守护头像及滑入效果
public class GuardHeadSurfaceView extends RoomSurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	private Canvas canvas;
	private Paint headPaint;
	private Bitmap guardBitmap;
	/**
	 * Matrices reused on every frame to place the banner, the back head and the middle head
	 * without allocating.
	 */
	Matrix giftMatrix = new Matrix();
	Matrix headMatrix = new Matrix();
	Matrix headMatrix2 = new Matrix();
	private Bitmap recommendBitmap;
	private Bitmap bottomHead;
	private Bitmap middleHead;
	private Bitmap giftBitmap;
	/**
	 * Horizontal banner position; updateSlide adds step to it each frame while sliding in or out.
	 */
	private int offsetX;
	/**
	 * updateSlide enters the stay phase once offsetX reaches slideInLimit, and ends the slide once
	 * offsetX exceeds slideOutLimit.
	 */
	private int slideInLimit;
	private int slideOutLimit;
	private float touchX = 10.0F;
	private float touchY = 10.0F;
	/**
	 * Ratio of view width to 720, set in updateSizes; a 1080-pixel-wide view gives 1.5, so
	 * avatarWidth becomes 150.
	 */
	private float scale = 1.0F;
	private boolean running;
	private Thread drawThread;
	private float viewHeight;
	private Paint namePaint;
	/**
	 * These two flags decide what drawFrame paints; when both are false the render thread clears
	 * the surface and idles.
	 */
	private boolean guardHeadShown = false;
	private boolean slideInProgress = false;
	private String roomName = "";
	private int slideState = 0; // 处于动画的哪一个阶段,0停止，1滑入，2停留，3滑出
	private int step;
	/**
	 * Value 1 draws one head behind the banner; value 2 also draws a middle head and moves the
	 * name text.
	 */
	private int slideType = 1;
	Bitmap circleBitmap;
	private float viewWidth;
	private float avatarWidth = 100.0F;
	private float avatarHeight = 100.0F;
	private float iconWidth = 80.0F;
	private float iconHeight = 80.0F;
	/**
	 * Vertical centre of the banner as a fraction of view height: 0.7 on a 1000-pixel-tall view
	 * centres it at 700.
	 */
	private float giftYRatio = 0.7F;
	/**
	 * DST_IN keeps destination pixels only where the source is opaque, so drawing recommendBitmap
	 * with it crops the avatar to the mask's shape.
	 */
	PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private Matrix guardMatrix = new Matrix();
	private int offsetY = 0;
	Rect srcRect;

	public GuardHeadSurfaceView(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);

		headPaint = new Paint();
		headPaint.setColor(Color.GREEN);
		headPaint.setTextSize(40);

		namePaint = new Paint();
		namePaint.setAntiAlias(true);
		namePaint.setTextSize(30 * scale);
		namePaint.setColor(0xffffffff);

		guardBitmap = BitmapLoader.getInstance().loadBitmap(getContext(), R.drawable.li_default_head_guard);
		recommendBitmap = BitmapLoader.getInstance().loadBitmap(getContext(), R.drawable.recommend_head_model);
		bottomHead = BitmapLoader.getInstance().loadBitmap(getContext(), R.drawable.li_default_head_guard);
		middleHead = BitmapLoader.getInstance().loadBitmap(getContext(), R.drawable.li_default_head_guard);
		giftBitmap = BitmapLoader.getInstance().loadBitmap(getContext(), R.drawable.li_supergift_head_bg1);
		srcRect = new Rect(0, 0, recommendBitmap.getWidth(), recommendBitmap.getHeight());

		// Offscreen target reused by getGuardCircleHead, sized to the mask so that srcRect maps
		// the avatar exactly onto it.
		circleBitmap = Bitmap.createBitmap(recommendBitmap.getWidth(), recommendBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// The translucent format lets content below show through wherever a frame is cleared.
		holder.setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		updateSizes();
		drawThread = new Thread(this);
		// running is set before start so the loop in run does not exit on its first check.
		running = true;
		drawThread.start();
	}

	private void updateSizes() {
		viewWidth = getWidth();
		// Width 720 gives scale 1 and 30-pixel name text; width 360 gives 0.5 and 15-pixel text.
		scale = viewWidth / 720.0F;
		viewHeight = getHeight();
		namePaint.setTextSize(30 * scale);
		avatarWidth = (scale * 100.0F);
		avatarHeight = (scale * 100.0F);
		iconWidth = (scale * 80.0F);
		iconHeight = (scale * 80.0F);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Both steps happen under the monitor, so a thread woken from drawFrame's wait resumes
		// only after running is false, and run's loop then ends.
		synchronized (this) {
			this.notify();
			running = false;
		}
	}

	/**
	 * Synchronized because wait needs the view's monitor, which the notify calls in
	 * surfaceDestroyed and setOpenGuardHeadShow also take.
	 */
	private synchronized void drawFrame() {
		try {
			// 如果当前停止，则不绘制
			if (!guardHeadShown && !slideInProgress) {
				canvas = holder.lockCanvas();
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				if(canvas != null){
					holder.unlockCanvasAndPost(canvas);
				}
				this.wait();
			}
			canvas = holder.lockCanvas();
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.save();

			if(guardHeadShown){
				// Centres the mask horizontally: a 720-wide view and a 200-wide mask give 260.
				float guardX = getWidth() / 2 - recommendBitmap.getWidth() / 2;
				// Vertical position comes from view height minus 1.7 times the screen height,
				// scaled, plus the externally set offsetY.
				float guardY = (getHeight() - NetworkUtils.getScreenSize(getContext()).y * 1.7f)*0.365f + offsetY;
				// Certain device models, matched by Build.MODEL, use slightly different factors.
				if(Build.MODEL.contains("OPPO") || Build.MODEL.contains("Redmi Note 3")) {
					guardY = (getHeight() - NetworkUtils.getScreenSize(getContext()).y * 1.7f)*0.372f + offsetY;
				}
				if(Build.MODEL.contains("Le X620")){
					guardY = (getHeight() - NetworkUtils.getScreenSize(getContext()).y * 1.7f)*0.375f + offsetY;
					guardX = getWidth() / 2 - recommendBitmap.getWidth() / 2 - 10;
					guardMatrix.setScale(1.4f,1.4f);
				}
				guardMatrix.setTranslate(guardX, guardY);
				canvas.drawBitmap(getGuardCircleHead(), guardMatrix, null);
			}

			if(slideInProgress) {
				// Centres the banner vertically at giftYRatio of the view height.
				float gift_y = getHeight() * giftYRatio - giftBitmap.getHeight() / 2;
				float gift_x = offsetX;
				float name_x = gift_x + (giftBitmap.getWidth() * 0.4f);
				float name_y = gift_y + (giftBitmap.getHeight() * 0.62f);

				float middleX = 0 , middleY = 0;
				float bottomX = 0 , bottomY = 0;

				giftMatrix.setTranslate(gift_x, gift_y);

				// Per-type offsets of the heads and name, as fractions of the banner size and
				// relative to the banner's corner.
				switch (slideType) {
					case 1:
						bottomX = giftBitmap.getWidth() * 0.06f;
						bottomY = giftBitmap.getHeight() * 0.21f;
						name_y = gift_y + (giftBitmap.getHeight() * 0.62f);
						break;
					case 2:
						bottomX = giftBitmap.getWidth() * 0.044f;
						bottomY = giftBitmap.getHeight() * 0.245f;
						middleX = giftBitmap.getWidth() * 0.29f;
						middleY = giftBitmap.getHeight() * 0.35f;
						name_x = gift_x + (giftBitmap.getWidth() * 0.5f);
						name_y = gift_y + (giftBitmap.getHeight() * 0.65f);
						break;
					default:
						break;
				}

				// Head offsets are relative to the banner, so they are shifted by its current
				// position.
				middleX += offsetX;
				middleY += gift_y;
				bottomX += offsetX;
				bottomY += gift_y;

				headMatrix.setTranslate(bottomX, bottomY);
				headMatrix2.setTranslate(middleX, middleY);

				if(Build.MODEL.contains("Le X620")){
					headMatrix.preScale(0.88f,0.88f);
				}
				// The heads are drawn before the banner, so the banner overlaps them.
				canvas.drawBitmap(bottomHead, headMatrix, null);
				if(slideType == 2){
					canvas.drawBitmap(middleHead, headMatrix2, null);
				}
				canvas.drawBitmap(giftBitmap, giftMatrix, null);
				// Falls back to a default string resource when no room name has been set.
				String name = roomName.isEmpty() ? getResources().getString(R.string.li_room_default_name) : roomName;
				canvas.drawText(name, name_x, name_y, namePaint);
			}

			canvas.restore();
		} catch (Exception e) {
			;
		} finally {
			// Posting in finally keeps the surface from staying locked when drawing throws.
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Draws the guard avatar scaled into circleBitmap, then draws the mask with DST_IN so only
	 * pixels under the mask's opaque area remain; the same bitmap is returned and overwritten on
	 * every call.
	 */
	private Bitmap getGuardCircleHead(){
		headPaint.setXfermode(xferMode);
		Canvas canvas = new Canvas(circleBitmap);
		canvas.drawBitmap(guardBitmap, null, srcRect, null);
		canvas.drawBitmap(recommendBitmap, 0, 0, headPaint);
		return circleBitmap;
	}

	/**
	 * Advances the slide once per frame. In phase 1 offsetX moves by step until it reaches
	 * slideInLimit and switches to phase 2, which holds still; in phase 3 it moves until it is
	 * past slideOutLimit, which ends the slide. Example: offsetX -300, step 20 and slideInLimit 0
	 * reach phase 2 after 15 frames.
	 */
	private void updateSlide() {
		if (slideInProgress) {
			switch (slideState) {
			case 1: // 滑入
				offsetX += step; // 速度
				if (offsetX >= slideInLimit)
					slideState = 2;
				break; // 滑入结束，准备开始停留
			case 3: // 滑出
				offsetX += step; // 速度
				if (offsetX > slideOutLimit) {
					slideState = 0;
					slideInProgress = false;
				}
				break;
			default:
			}
		} else {
			// Outside a slide, the phase is forced back to 0.
			slideState = 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Records the touch position and returns true, so this view claims every touch sequence.
		touchX = event.getX();
		touchY = event.getY();
		return true;
	}

	@Override
	public void run() {
		while (running) {
			try {
				long start = System.currentTimeMillis();
				updateSlide();
				drawFrame();
				long end = System.currentTimeMillis();
				// Pads each iteration to about 20 ms: a 7 ms frame sleeps 13 ms, and a frame of 20
				// ms or more does not sleep.
				if (end - start < 20) {
					Thread.sleep(20 - (end - start));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shifts the guard avatar vertically; it takes effect on the next drawn frame.
	 */
	public void setOffsetY(int offsetY){
		this.offsetY = offsetY;
	}

	/**
	 * Notifying under the lock wakes an idle render thread, which resumes only after this method
	 * has set the flag and released the monitor.
	 */
	public synchronized void setOpenGuardHeadShow(boolean value) {
		this.notify();
		this.guardHeadShown = value;
	}

	/**
	 * Clears both flags without notify, so a running thread draws its next frame as idle and then
	 * waits.
	 */
	public void reset() {
		guardHeadShown = false;
		slideInProgress = false;
	}
}
