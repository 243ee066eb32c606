/*
 * Shows either a help document fetched through a presenter or a plain web page in a WebView.
 * initData picks the path: if the intent carries "webHelpDocumentType", requestHelpDocument asks
 * the presenter for the document; its HTML comes back through showMessage, and showEmpty swaps the
 * WebView for an error view. Without a type, the "URL" extra is loaded directly. HelpWebViewClient
 * logs load errors and opens help-video links in CommonWebViewActivity instead of loading them
 * here. The title back button and the hardware back key both finish with RESULT_OK.
 */
package com.mm.android.base.views;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import app.cloud.auth.CredentialPresenter;
import app.cloud.auth.ProgressView;

import app.presenter.InfoPresenter;

import app.common.util.ScreenMetrics;
import app.common.util.ActivityHelper;

import provider.AppContext;

public class WebViewActivity<T extends CredentialPresenter> extends BaseMvpActivity<T> implements ProgressView {
    private WebView webView = null;
    private View errorView;
    private TextView errorText;

    /**
     * Sends the document type and keyword, plus the client type from ActivityHelper, to the
     * presenter; the answer comes back through showMessage or showEmpty.
     */
    private void requestHelpDocument(String documentType, String documentKeyword) {
        String clientType = ActivityHelper.getClientType(this);

        ((CredentialPresenter) mPresenter).saveCredentials(documentType, documentKeyword, clientType);
    }

    private void initTitleBar() {

        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this::onBackClicked);

        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        //title文本根据链接传递过来的标题显示
        if (StringUtils.notNullNorEmpty(getIntent().getStringExtra("webHelpDocumentTitle"))) {
            titleCenter.setText(getIntent().getStringExtra("webHelpDocumentTitle"));
        } else {//如果没有值，获取title_id对应的标题
            // With no text title, a string resource id is read from the "title_center" extra,
            // defaulting to 0.
            int titleID = getIntent().getIntExtra("title_center", 0);
            titleCenter.setText(titleID);
            // Only the user-protection guide title is widened to 240dp, so that it has more room
            // than the default width.
            if(titleID == R.string.user_protect_guide) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleCenter.getLayoutParams();
                lp.width = ActivityHelper.dp2px(this, 240.0F);
                titleCenter.setLayoutParams(lp);
            }


        }

        // A wide-title app setting widens the title to 240dp whichever source supplied the text.
        if(AppContext.getAppProvider().isWideTitle()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleCenter.getLayoutParams();
            lp.width = ActivityHelper.dp2px(this, 240.0F);
            titleCenter.setLayoutParams(lp);
        }

    }

    private void onBackClicked(View view) {
        // RESULT_OK goes back with no data intent, so the caller gets no extras.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void showMessage(final String helpMessage) {
        if (StringUtils.notNullNorEmpty(helpMessage)) {
            // A null or empty message leaves the page unchanged; the HTML is decoded as UTF-8
            // against the literal base "url".
            webView.loadDataWithBaseURL("url", helpMessage, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initData() {
        //获取参数type的值，根据type值请求帮助文档
        Intent intent = getIntent();
        String documentType = intent.getStringExtra("webHelpDocumentType");
        String documentKeyword = intent.getStringExtra("webHelpDocumentKeyword");
        // A document type takes precedence over any "URL" extra; the keyword may be null.
        if (StringUtils.notNullNorEmpty(documentType)) {
            requestHelpDocument(documentType,documentKeyword);
        } else {
            //获取加载的url
            String url_str = getIntent().getStringExtra("URL");
            LogHelper.i("web url: ", url_str, null);

            webView.loadUrl(url_str);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_common_webview);
        // Fills ScreenMetrics, whose density initView uses for the WebView's initial scale.
        ScreenMetrics.loadScreenMetrics(this);
    }

    @Override
    protected void initPresenter() {
        // InfoPresenter gets this activity as both context and view; the result is cast,
        // unchecked, to T.
        mPresenter = (T) new InfoPresenter<>(this,this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        webView = (WebView) findViewById(R.id.myWebView);
        // The initial scale is 95 percent per unit of density, e.g. density 2.0 gives 190.
        webView.setInitialScale((int) (95 * ScreenMetrics.density));
        webView.setWebViewClient(new HelpWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // JavaScript is on for the loaded pages, while file access from the WebView is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);

        errorView = findViewById(R.id.error_view);
        errorText = (TextView) findViewById(R.id.error_text);


    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void showEmpty() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        errorText.setText(getResources().getString(R.string.text_get_failed));
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before the superclass teardown runs.
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so super never sees it and the result matches the title
        // back button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(RESULT_OK, null);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Hooks WebView navigation to log failures and to route help-video pages elsewhere.
     */
    class HelpWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.i("webview error: " + errorCode + " description" + description + " failingUrl" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Help videos are opened in a separate activity
            if (url.contains("helpDocumentVideo.html")) {
                Intent intent = new Intent();
                intent.putExtra("URL", url);
                intent.putExtra("hide_title", true);
                intent.putExtra("from_helper_guide_video", true);
                intent.setClass(WebViewActivity.this, CommonWebViewActivity.class);
                WebViewActivity.this.startActivity(intent);

                // Returning true stops this WebView loading the link; the new activity gets the
                // URL with its title bar hidden.
                return true;
            }
            // Every other link gets the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
