/*
 * Shows a web page in a WebView with JavaScript enabled. A wait dialog opens in onCreate and
 * closes when loading finishes, when a link is followed, or when the screen is destroyed.
 */
package com.calbenia.com.calbenia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class About extends BaseActivity implements View.OnClickListener{
    WebView web;
    /**
     * Shown once, before the first load. Pages opened from links later load without showing it
     * again.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait.");
        progressDialog.show();

        web = (WebView) findViewById(R.id.webview);

        // The client must be set before loadUrl so that links and page events from the first load
        // go through it.
        web.setWebViewClient(new myWebClient());
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("https://www.beauty-studio.example/about.aspx");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Closes the wait dialog if the page had not finished when the screen went away.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }


    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each followed link is loaded into this same WebView. Returning true tells the
            // WebView that this method has handled the load.
            progressDialog.dismiss();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }
    }

}
