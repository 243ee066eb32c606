/*
 * Shows a web page in a WebView, with its URL, title and title-bar options read from the launching
 * Intent's extras. onCreate calls initData for the extras, then loadWebPage finds the views, sets
 * up the title bar, binds the exit button, attaches the WebView clients and starts the load. Load
 * progress drives the progress bar or, for helper guide videos, reveals an exit button. Load
 * errors are posted as a Handler message that swaps the WebView for an error view. The back key
 * and the title-bar back button step back through page history before finishing.
 */
package com.mm.android.base.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;

import java.util.Locale;

import app.common.util.RequestParams;

/**
 * Also handles clicks on the three title-bar buttons, dispatching on the view id in onClick.
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener {
    private String url;
    private String title;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorText;
    private View errorView;
    /**
     * These flags are filled from Intent extras in initData and decide the title-bar buttons and
     * progress display; showHelp takes precedence over feedback for the right-hand button.
     */
    private boolean showHelp = false;
    private boolean feedback;
    private boolean hideTitle;
    private boolean needClose;
    private View exitView;
    private boolean fromHelperGuideVideo;
    /**
     * Handles only what 101 messages, which ErrorWebViewClient sends with the error description as
     * obj, and replaces the WebView with the error view showing that text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorText.setText((String)msg.obj);
            }
        }
    };

    /**
     * Receives load progress from 0 to 100 for the page.
     */
    class ProgressChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // In helper guide video mode the bar stays hidden and the exit button appears once
            // progress reaches 100; otherwise the bar shows the percentage and hides again at 100.
            if (fromHelperGuideVideo){
                progressBar.setVisibility(View.GONE);
                if (newProgress >= 100) {
                    exitView.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    class ErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Stops the failed load and passes the description to the handler, which does the view
            // changes.
            webView.stopLoading();
            Message msg = handler.obtainMessage(101);
            msg.obj = description;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        initData();
        loadWebPage();
    }

    @Override
    protected void onDestroy() {
        // The load is stopped and the view hidden before destroy, and all of it before
        // super.onDestroy.
        webView.stopLoading();
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it goes back in history, or finishes when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: initView sets exitView before bindEvent uses it, and initWebView sets webView
     * and progressBar and attaches both clients before loadUrl starts the load.
     */
    private void loadWebPage() {
        initView();
        initTitleBar();
        bindEvent();
        initWebView();
        initErrorViews();
        webView.loadUrl(url);
    }

    private void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // RESULT_OK with no data is returned whether or not a page ever loaded.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    private void openAppStore() {
        // The default locale's country picks the store: CN uses one market package and web page,
        // every other country the other.
        String country = Locale.getDefault().getCountry();
        String packageName = getPackageName();
        String url;
        String packageNameofMarket;
        if (country.equals("CN")){
            packageNameofMarket = "com.tencent.android.qqdownloader";
            url = "https://sj.qq.com/myapp/detail.htm?apkName=com.mm.android.direct.gdmssphone";
        } else {
            packageNameofMarket = "com.android.vending";
            url = "https://play.google.com/store/apps/details?id=com.mm.android.direct.gdmssphone";
        }
        // The market intent uses this app's own package name, while both fallback web pages carry
        // a fixed app id.
        openMarket(packageName, packageNameofMarket,url);
    }

    private void initErrorViews() {
        errorView = findViewById(R.id.error_view);
        errorText = (TextView) findViewById(R.id.error_text);
    }

    /**
     * For locale code en this gives help_en.html?lan=en on the service address's view-web host; it
     * opens in a new instance of this activity with HELP false, so that page shows no help button.
     */
    private void openHelpPage() {
        String language = RequestParams.getLocaleCode(this);
        String helpUrl = "https://" + SharedPreferAppUtility.getServiceAddress().getViewWeb_Addr()
                + "/Base_dmssbaseapp_viewWeb/help_" + language + ".html?lan=" + language;
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("URL", helpUrl);
        intent.putExtra("HELP", false);
        // title_center is an int resource id here, and dynamic_title is not set, so initData
        // resolves it with getString.
        intent.putExtra("title_center", R.string.fun_help);
        startActivity(intent);
    }

    private void initTitleBar() {
        if (hideTitle) {
            findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            setupTitleBar();
        }
    }

    private void initWebView() {
        webView = ((WebView)findViewById(R.id.myWebView));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        // JavaScript and file access are on and built-in zoom controls off for every page this
        // activity loads.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new ErrorWebViewClient());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void onExitClick(View view) {
        finish();
    }

    /**
     * Returns at once when pkgName is empty. It first tries a market details intent limited to
     * marketPackageName when that is non-empty; if no activity resolves it, fallbackUrl is opened
     * with a plain VIEW intent. Exceptions from starting either, such as nothing handling the
     * fallback, are printed and swallowed.
     */
    private void openMarket(String pkgName, String marketPackageName, String fallbackUrl) {
        if (((TextUtils.isEmpty(pkgName)))) {
            return;
        }
        try {
            String HttpUrl = "market://details?id=" + pkgName;
            Uri uri = Uri.parse(HttpUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // NEW_TASK starts the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(fallbackUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back arrow on the left, an optional close button beside it when needClose is set, and the
     * Intent's title in the centre.
     */
    private void setupTitleBar() {
        ImageView left = (ImageView) findViewById(R.id.title_left_image);
        left.setBackgroundResource(R.drawable.title_btn_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);

        TextView center = (TextView) findViewById(R.id.title_center);
        center.setText(title);

        ImageView closeImageBtn = (ImageView) findViewById(R.id.title_left_image2);
        closeImageBtn.setOnClickListener(this);
        if (needClose) {
            closeImageBtn.setVisibility(View.VISIBLE);
            closeImageBtn.setBackgroundResource(R.drawable.selector_calendar_close);
        } else {
            closeImageBtn.setVisibility(View.GONE);
        }

        ImageView right = (ImageView) findViewById(R.id.title_right_image);
        // Right button: help icon when showHelp, else the feedback icon when feedback, else it is
        // invisible and onClick does nothing for it.
        if (showHelp) {
            right.setBackgroundResource(R.drawable.cloudstorage_nav_help_selector);
            right.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.INVISIBLE);
            if (feedback) {
                right.setVisibility(View.VISIBLE);
                right.setBackgroundResource(R.drawable.set_nav_feedback);
                right.setOnClickListener(this);
            } else {
                right.setVisibility(View.INVISIBLE);
            }
        }
        right.setOnClickListener(this);
    }

    private void bindEvent() {
        // The exit button, shown only after a helper guide video page finishes loading, closes the
        // activity.
        exitView.setOnClickListener((view)->onExitClick(view));
    }

    private void initData() {
        url = this.getIntent().getStringExtra("URL");
        LogHelper.i("info", "mURL=" + url, null);
        // With dynamic_title the title_center extra is the text itself; otherwise it is a string
        // resource id, defaulting to R.string.fun_more.
        if (getIntent().getBooleanExtra("dynamic_title", false)) {
            title = getIntent().getStringExtra("title_center");
        } else {
            title = getString( getIntent().getIntExtra("title_center", R.string.fun_more));
        }
        fromHelperGuideVideo = getIntent().getBooleanExtra("from_helper_guide_video", false);
        hideTitle = getIntent().getBooleanExtra("hide_title", false);

        showHelp = getIntent().getBooleanExtra("HELP", false);
        needClose = getIntent().getBooleanExtra("needClose", false);
        feedback = getIntent().getBooleanExtra("mIsFeedBack", false);
    }

    private void initView() {
        exitView = findViewById(R.id.iv_exit_video_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                goBackOrExit();
                break;
            case R.id.title_right_image:
                // The help page wins over the store when both flags are set.
                if (showHelp) {
                    openHelpPage();
                } else if (feedback){
                    openAppStore();
                }
                break;
            case R.id.title_left_image2:
                // The close button finishes at once, skipping page history.
                finish();
                break;
        }
    }
}
