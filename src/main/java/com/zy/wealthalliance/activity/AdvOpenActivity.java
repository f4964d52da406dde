/*
 * Shows a web page whose address comes in the "adv_url" intent extra. initWebView turns on
 * JavaScript, keeps followed links inside the same WebView, and puts the page title in the title
 * bar after each load. The back key steps back through the WebView's history before it closes the
 * activity.
 */
package com.zy.wealthalliance.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;

/**
 * 网页界面：加载 "adv_url" 指向的页面
 */
public class AdvOpenActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.adv_webview)
    WebView adv_webview;

    String advUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.adv_open);
        ButterKnife.bind(this);
        // With no extra the URL is null; initWebView then loads nothing, leaving an empty WebView
        // with its client already set.
        advUrl = getIntent().getStringExtra("adv_url");
        initWebView();
    }

    private void initWebView() {
        adv_webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView; the title bar shows the page's title once loaded.
        adv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the link here and returning true tells the WebView the navigation is
                // handled, so no outside app is asked to open it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page with no title leaves the title bar text unchanged.
                if (view.getTitle() != null) {
                    title_name.setText(view.getTitle());
                }
            }
        });
        if (advUrl != null) {
            adv_webview.loadUrl(advUrl);
        }
    }

    @Override
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the screen at its start.
        if (keyCode == KeyEvent.KEYCODE_BACK && adv_webview.canGoBack()) {
            adv_webview.goBack();
            return true;
        }
        // Back at the first page, or any other key, falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
