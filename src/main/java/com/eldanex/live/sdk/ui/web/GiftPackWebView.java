/*
 * A WebView that draws with transparent rounded corners and, like CustomWebView, writes cookies
 * before each loadUrl. draw renders the page into an offscreen bitmap, cuts a region bounded by a
 * quarter arc out of each corner with a DST_OUT paint, then paints the bitmap onto the real
 * canvas. The radius comes from setCornerSize; width and height come from setCornerSize or, once
 * nonzero, from onMeasure. scrollX and scrollY are cached at the start of each draw and read by
 * the four corner methods, so those methods give correct positions only when called from inside
 * draw.
 */
package com.eldanex.live.sdk.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;

public class GiftPackWebView extends WebView {

	private Paint clearPaint;
	private Paint srcInPaint;
	private Paint plainPaint;
    private Paint mMaskPaint;
	private String TAG = "CustomWebView";
	/**
	 * Radius in pixels; each corner path spans twice this along both edges, so a radius above half
	 * the width or height makes opposite corner regions overlap.
	 */
	private float mCornerRadius = 10;
    /**
     * Defaults give draw a positive bitmap size before any measurement or setCornerSize call.
     */
    private int viewWidth = 100;
    private int viewHeight = 100;
    private int scrollX;
    private int scrollY;

	public GiftPackWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initPaints(context);
	}
	public GiftPackWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

	public GiftPackWebView(Context context) {
		super(context);
        initPaints(context);
	}
	
    private void initPaints(Context context) {
        //清除层叠效果
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever this paint covers, leaving them transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        //取上下图的交集，显示上层
        srcInPaint = new Paint();
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        plainPaint = new Paint();
        plainPaint.setXfermode(null);

        mMaskPaint = new Paint();
        mMaskPaint.setColor(Color.WHITE);
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Width and height set here are replaced by onMeasure whenever it measures a nonzero size; a
     * zero measurement leaves them as set here.
     */
    public void setCornerSize(int width, int height, float cornerRate) {
        this.mCornerRadius = cornerRate;
        this.viewWidth = width;
        this.viewHeight = height;
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        if(measuredWidth!=0)
            this.viewWidth = measuredWidth;
        if(measuredHeight != 0)
            this.viewHeight = measuredHeight;
	}
	
	@Override
	public void draw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        // The bitmap is enlarged by the scroll offset because the content is drawn at its scrolled
        // position; e.g. scrollY 300 and viewHeight 800 give a bitmap 1100 pixels high whose
        // visible rows are 300 to 1100.
        final int width = scrollX + viewWidth;
        final int height = scrollY + viewHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap);
	    // 先让WebView把内容画在自己的临时显示层上
        super.draw(mCanvas);
        drawTopLeftCorner(mCanvas);
        drawTopRightCorner(mCanvas);
        drawBottomLeftCorner(mCanvas);
        drawBottomRightCorner(mCanvas);
        // 取两层绘制的交集。显示上层。
        canvas.drawBitmap(bitmap, 0, 0, srcInPaint);
        // A new bitmap is allocated for every frame, so recycling it right after drawing frees its
        // pixel memory at once.
        bitmap.recycle();
	}

    /**
     * Outlines the area between the corner point and the arc: two straight edges of length radius,
     * then an arc on the 2r square from -90° sweeping -90°. E.g. radius 10 at scroll 0 goes (0,10)
     * to (0,0) to (10,0), arcs around centre (10,10) to (0,10), and close seals it.
     */
    private void drawTopLeftCorner(Canvas mCanvas) {
        Path path = new Path();
        path.moveTo(scrollX, scrollY+mCornerRadius);
        path.lineTo(scrollX, scrollY);
        path.lineTo(scrollX+mCornerRadius, scrollY);
        path.arcTo(new RectF(scrollX, scrollY, scrollX+(mCornerRadius * 2),
                scrollY+(mCornerRadius * 2)), -90, -90);
        path.close();
        mCanvas.drawPath(path, clearPaint);
    }

    /**
     * Mirrored to the bottom-left: the arc starts at 90°, the bottom point, which is exactly where
     * the second line ends, and sweeps 90° to the left point where the path began.
     */
    private void drawBottomLeftCorner(Canvas mCanvas) {
        Path path = new Path();
        path.moveTo(scrollX, scrollY+viewHeight - mCornerRadius);
        path.lineTo(scrollX, scrollY+viewHeight);
        path.lineTo(scrollX+mCornerRadius, scrollY+viewHeight);
        path.arcTo(new RectF(scrollX, scrollY+viewHeight - mCornerRadius * 2,
                        scrollX+(mCornerRadius * 2), scrollY+viewHeight), 90, 90);
        path.close();
        mCanvas.drawPath(path, clearPaint);
    }

    /**
     * The arc starts at 0°, the right point reached by the last line, and sweeps 90° down to the
     * bottom point where the path began.
     */
    private void drawBottomRightCorner(Canvas mCanvas) {
        Path path = new Path();
        path.moveTo(scrollX+viewWidth - mCornerRadius, scrollY+viewHeight);
        path.lineTo(scrollX+viewWidth, scrollY+viewHeight);
        path.lineTo(scrollX+viewWidth, scrollY+viewHeight - mCornerRadius);
        path.arcTo(new RectF(scrollX+viewWidth - (mCornerRadius * 2), scrollY+viewHeight
                - (mCornerRadius * 2), scrollX+viewWidth, scrollY+viewHeight), 0, 90);
        path.close();
        mCanvas.drawPath(path, clearPaint);
    }

    /**
     * The arc starts at -90°, the top point reached by the last line, and sweeps 90° to the right
     * point where the path began.
     */
    private void drawTopRightCorner(Canvas mCanvas) {
        Path path = new Path();
        path.moveTo(scrollX+viewWidth, scrollY+mCornerRadius);
        path.lineTo(scrollX+viewWidth, scrollY);
        path.lineTo(scrollX+viewWidth - mCornerRadius, scrollY);
        path.arcTo(new RectF(scrollX+viewWidth - (mCornerRadius * 2), scrollY, scrollX
                + viewWidth, mCornerRadius * 2 + scrollY), -90, 90);
        path.close();
        mCanvas.drawPath(path, clearPaint);
    }

    /**
     * Cookies are written before loading, the same way CustomWebView.loadUrl does it.
     */
    @Override
	public void loadUrl(String url) {
		syncCookies(getContext(), url);
		super.loadUrl(url);
	}

	private void syncCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		StringBuilder sb = new StringBuilder();
		appendCookie(sb, cookieManager, url, "did", BaseApplication.deviceId);
		appendCookie(sb, cookieManager, url, "oemid", String.valueOf(SdkConfig.sharePageLimit));
		appendCookie(sb, cookieManager, url, "version", BaseApplication.appVersion);
		appendCookie(sb, cookieManager, url, "channel", BaseApplication.channel);
		appendCookie(sb, cookieManager, url, "language", BaseApplication.language);
		appendCookie(sb, cookieManager, url, "country", BaseApplication.country);
		appendCookie(sb, cookieManager, url, "userid", String.valueOf(LiveSdkManager.getInstance().getUid()));
		appendCookie(sb, cookieManager, url, "openid", LiveSdkManager.getInstance().getDeviceId());
		appendCookie(sb, cookieManager, url, "meck", LiveSdkManager.getInstance().getUserAvatar());
		appendCookie(sb, cookieManager, url, "accesstoken", LiveSdkManager.getInstance().getChannelId());
		appendCookie(sb, cookieManager, url, "webToken", LiveSdkManager.getInstance().getWebToken());
        appendCookie(sb, cookieManager, url, "logintype", LiveSdkManager.getInstance().extraData);
		CookieSyncManager.getInstance().sync();
	}

	private void appendCookie(StringBuilder sb, CookieManager cookieManager, String url, String key, String value) {
		// Clears the shared builder so each setCookie call receives exactly one "key=value;" pair.
		sb.delete(0, sb.length());
		sb.append(key).append("=").append(value).append(";");
		cookieManager.setCookie(url, sb.toString());
	}

}
