/*
 * Extends the fragment's request-filtering web client with page-state handling: once a page
 * finishes, the activity's tab bar is shown only for page types 0 and 1. A load error hides the
 * fragment's web view, and any certificate error cancels the load.
 */
package cyvato.caipuzuofa2;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class PageStateWebViewClient extends SSubFragment.RequestWebViewClient {

    private final SSubFragment fragment;

    public PageStateWebViewClient(SSubFragment fragment) {
        // RequestWebViewClient is an inner class of SSubFragment, so its constructor has to be
        // called with the fragment as the enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.fragment.pageType == 0 || this.fragment.pageType == 1) {
            this.fragment.tabActivity.tabLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.tabActivity.tabLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate fails validation
        handler.cancel();
    }
}
