package com.webpage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.launch2.LaunchData;

// A detail page: loads the LaunchData's url under its title.
public class WebPageActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        LaunchData data = (LaunchData) getIntent().getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 209));
        if (data == null || TextUtils.isEmpty(data.url)) {
            finish();
            return;
        }
        TextView title = (TextView) findViewById(R.id.web_page_title);
        if (data.title != null) {
            title.setText(data.title);
        }
        findViewById(R.id.web_page_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_page_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(data.url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
