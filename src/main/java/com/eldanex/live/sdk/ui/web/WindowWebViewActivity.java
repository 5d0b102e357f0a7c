/*
 * Shows a URL in a rounded-corner GiftPackWebView with a close button and an optional loading
 * view, with no toolbar, title handling or sharing. The URL comes from the url extra or the intent
 * data path, as in WebViewActivity. WebClient hides the loading view when a page finishes or
 * fails, and ChromeClient only passes events to its base class. webView stays null when no URL is
 * found, which onDestroy checks for.
 */
package com.eldanex.live.sdk.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.sdk.web.BaseWebViewClient;

import java.lang.ref.WeakReference;

public class WindowWebViewActivity extends BaseFragmentActivity {
    protected String url;
    protected GiftPackWebView webView;
    protected View loadingView;
    public boolean needReload;
    protected boolean needShowProgress= false;
	protected ImageButton closeButton;  //关闭按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_webview_window);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Read before the URL check and defaults to true, so the loading view is shown unless the
        // caller passes false.
        needShowProgress = intent.getBooleanExtra("need_show_progress", true);
        // Falls back to the data path without its first character, e.g. /index.html gives
        // index.html; with neither, the activity finishes before initWebView, which leaves webView
        // null.
        if (TextUtils.isEmpty(url)) {
            Uri data = intent.getData();
            String path = data != null ? data.getPath() : null;
            if (!TextUtils.isEmpty(path)) {
                url = path.substring(1);
            } else {
                finish();
                return;
            }
        }
        initWebView();
    }

	@SuppressWarnings("deprecation")
    private void initWebView() {
		webView = (GiftPackWebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);//水平不显示
		webView.setVerticalScrollBarEnabled(false); //垂直不显示
		// Before layout, getWidth and getHeight return 0 this early in onCreate, so the real sizes
		// come later from onMeasure; the lasting effect here is the 24dp radius converted to
		// pixels.
		webView.setCornerSize(webView.getWidth(), webView.getHeight(), NetworkUtils.dip2px(this, 24.0F));
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        loadingView = findViewById(R.id.rl_loading);
        if(needShowProgress)
            loadingView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);// 设置支持JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false); // 不使用宽视口
        // Overview mode opens the page zoomed out to fit the view's width.
        webSettings.setLoadWithOverviewMode(true);

        try {
            if (Build.VERSION.SDK_INT >= 11) {          // 兼容Android3.0 以上版本， 硬件加速
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebClient webClient = new WebClient(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new ChromeClient(this));
        // GiftPackWebView.loadUrl writes the cookies before the request goes out.
        webView.loadUrl(url);
        Logger2.debug("WebViewActivity", url);
        if (!NetworkUtils.isNetworkAvailable(LiveSdkManager.getInstance().getApplication())) {
            ToastUtils.showToast(LiveSdkManager.getInstance().getApplication(), LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_net_error));
        }
    }
    
	/**
	 * close activity
	 */
	public void onClose(View v) {
		// Finishes only when the clicked view is the ib_close button; any other view passed in is
		// ignored.
		if (v.getId() == R.id.ib_close) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Consumes the externally set flag with one reload before the base onResume runs.
		if (needReload) {
			needReload = false;
            Logger2.info("WebViewActvity", "webview reload");
            webView.loadUrl(url);
		}
		super.onResume();
	}

    protected static class WebClient extends BaseWebViewClient {

        private WeakReference<WindowWebViewActivity> activityRef;

        public WebClient(WindowWebViewActivity webViewActivity) {
            activityRef = new WeakReference<WindowWebViewActivity>(webViewActivity);
            // Sets up the same command handler as WebViewActivity's client, but no parse listener
            // is registered here.
            setWebCmdHandler(new ActivityWebCmdHandler(activityRef.get()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Matches the needShowProgress check that decided whether the loading view was shown.
            if(activityRef.get().needShowProgress)
                activityRef.get().loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logger2.debug("WebViewActivity", url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(activityRef.get().needShowProgress)
                activityRef.get().loadingView.setVisibility(View.GONE);
        }
    }

	private static class ChromeClient extends WebChromeClient {

		private WeakReference<WindowWebViewActivity> activityRef;

		public ChromeClient(WindowWebViewActivity webViewActivity) {
			activityRef = new WeakReference<WindowWebViewActivity>(webViewActivity);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// No title is taken from the page here; the event only reaches the base class.
			super.onReceivedTitle(view, title);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first here; the WebView, if one was created, is then detached from
		// its parent before its children are removed and it is destroyed.
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
		if (webView != null) {
			ViewParent parent = webView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
	}

}
