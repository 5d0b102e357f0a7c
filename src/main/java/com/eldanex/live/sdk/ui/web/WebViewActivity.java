/*
 * Hosts a page in a CustomWebView, which writes cookies before each load, with an optional
 * toolbar, loading indicator and share button. The URL comes from the url extra or, failing that,
 * from the intent data path. WebClient and ChromeClient reach the activity through weak
 * references: WebClient hides the loading view when a page finishes or fails, and registers the
 * activity to receive commands through onWebCmd, while ChromeClient sets the title. Setting the
 * public needReload flag makes the next onResume load the URL again. webView stays null when
 * onCreate finishes early.
 */
package com.eldanex.live.sdk.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.sdk.web.BaseWebViewClient;
import com.eldanex.live.sdk.web.WebCmd;
import com.eldanex.live.sdk.web.WebCmdParseListener;
import com.eldanex.live.ui.share.ShareDialog;

import java.lang.ref.WeakReference;

/**
 * express show web view
 */
public class WebViewActivity extends BaseFragmentActivity implements WebCmdParseListener {

    protected String url;
    protected CustomWebView webView;
    protected int actId = 0;

    /* just for web cmd */
    protected WebCmd cmdListener;

    protected View loadingView;
    protected boolean showTitle = true;
    protected String title;
    protected String shareContent;
    protected String shareImageUrl;
    protected boolean needShowProgress= false;
    /**
     * Set from outside this class; onResume consumes it with a single reload and clears it.
     */
    public boolean needReload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// 设置显示工具条
		Intent intent = getIntent();
		showTitle = intent.getBooleanExtra("show_title", true);
        super.onCreate(savedInstanceState);
        // Registered before the URL check, so the early finish path still has a matching
        // unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        title = intent.getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setContentView(getLayoutId());
        url = intent.getStringExtra("url");
        // With no url extra, the intent data path minus its first character is used, e.g. path
        // /index.html gives index.html; with neither, the activity finishes and returns before
        // initWebView, leaving webView null.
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
        actId = intent.getIntExtra("act_id", 0);
        // Defaults to true, so the loading view is shown unless the caller passes false.
        needShowProgress = intent.getBooleanExtra("need_show_progress", true);
        initWebView();

        // 是否显示分享按扭
        boolean canShare = intent.getBooleanExtra("can_share", false);
        // The share fields are read only when the button is added, and onRightBtnClick is the only
        // method here that uses them.
        if (canShare) {
            addRightButton(R.drawable.li_ic_share);
            shareContent = intent.getStringExtra("share_content");
            shareImageUrl = intent.getStringExtra("share_image_url");
        }
    }

    public int getLayoutId() {
        return R.layout.li_activity_webview;
    }
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {

		// The layout's webview must be a CustomWebView or this cast throws; loading through it is
		// what writes the cookies.
		webView = (CustomWebView) findViewById(R.id.webview);
		if (showTitle) {
			setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
			addLeftButton(R.drawable.li_btn_back);
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
		} else {
			findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
		}

		loadingView = findViewById(R.id.rl_loading);
        if(needShowProgress)
            loadingView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // An exception from setting the window flag is printed and ignored, so the page still
        // loads.
        try {
            // 兼容Android3.0 以上版本， 硬件加速
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both clients are attached before loadUrl so callbacks for the first load reach them.
        WebClient webClient = new WebClient(this);
        webClient.setWebCmdParserListener(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new ChromeClient(this));
        webView.loadUrl(url);
        Logger2.debug("WebViewActivity", url);
        // The network check only shows a toast; the load above has already started either way.
        if (!NetworkUtils.isNetworkAvailable(LiveSdkManager.getInstance().getApplication())) {
            ToastUtils.showToast(LiveSdkManager.getInstance().getApplication(), LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_net_error));
        }
    }

	@Override
	protected void onResume() {
		if (needReload) {
			needReload = false;
            Logger2.info("WebViewActvity", "webview reload");
            webView.loadUrl(url);
		}
		super.onResume();
	}

    private static class WebClient extends BaseWebViewClient {

        private WeakReference<WebViewActivity> activityRef;

        public WebClient(WebViewActivity webViewActivity) {
            activityRef = new WeakReference<WebViewActivity>(webViewActivity);
            setWebCmdHandler(new ActivityWebCmdHandler(activityRef.get()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading view only when needShowProgress is set, the same check that
            // decided in initWebView whether to show it.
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
            // A failed load hides the loading view too, so it does not stay up after an error.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(activityRef.get().needShowProgress)
                activityRef.get().loadingView.setVisibility(View.GONE);
        }
    }

	private static class ChromeClient extends WebChromeClient {

		private WeakReference<WebViewActivity> activityRef;

		public ChromeClient(WebViewActivity webViewActivity) {
			activityRef = new WeakReference<WebViewActivity>(webViewActivity);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A non-empty extra_title wins over the page's own title and is applied again on each
			// title event, so page titles cannot replace it.
			if (TextUtils.isEmpty(activityRef.get().title)) {
				activityRef.get().setTitle(title);
			} else {
				activityRef.get().setTitle(activityRef.get().title);
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance().unregister(this);
		// Skipped when onCreate finished early. The view is detached from its parent before
		// destroy, and loading is stopped and JavaScript disabled before the view is cleared and
		// destroyed.
		if (webView != null) {
			ViewParent parent = webView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClick(View view) {
		// The back button walks the page history first and falls through to the base behaviour
		// only when there is no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onLeftBtnClick(view);
		}
	}

    @Override
    public void onRightBtnClick(View view) {
        // Shares the current url with the content and image read in onCreate; the button is added
        // only when can_share is true.
        new ShareDialog(this, url, shareContent, shareImageUrl).show();
    }

	@Override
	public void finish() {
		super.finish();
	}
	
    // 实现WebCmdParseListener
    @Override
    public void onWebCmd(WebCmd cmd) {
        // Keeps only the most recent command; each new one replaces the previous one.
        this.cmdListener = cmd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
