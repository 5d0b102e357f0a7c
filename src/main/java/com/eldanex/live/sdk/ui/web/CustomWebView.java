/*
 * A WebView whose every loadUrl call first writes a fixed list of key=value cookies for the target
 * URL and then loads it. The values are read at call time from BaseApplication, SdkConfig and
 * LiveSdkManager, so a later reload sends whatever they hold at that moment.
 */
package com.eldanex.live.sdk.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;

public class CustomWebView extends WebView {

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context) {
		super(context);
	}

	@Override
	public void loadUrl(String url) {
		// Cookies are written before super.loadUrl so the first request for this URL already
		// carries them.
		syncCookies(getContext(), url);
		super.loadUrl(url);
	}

	private void syncCookies(Context context, String url) {
		// createInstance has to run before CookieSyncManager.getInstance() at the end, which
		// throws when no instance exists; repeated calls return the existing instance.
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
		// The shared builder is cleared on each call, so one buffer serves every pair and each
		// setCookie gets exactly one pair, e.g. key did with value abc gives "did=abc;"; a null
		// value is appended as the text null.
		sb.delete(0, sb.length());
		sb.append(key).append("=").append(value).append(";");
		cookieManager.setCookie(url, sb.toString());
	}

}
