/*
 * Page client for SWebActivity: keeps the inherited link routing, shows the title and settings
 * controls in place of the page when a load fails, and cancels loads with certificate errors.
 */
package cyvato.caipuzuofa2;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class PageErrorClient extends SWebActivity.UrlWebViewClient
{

	private final SWebActivity activity;
	public PageErrorClient(SWebActivity activity)
	{
		// The parent is an inner class of SWebActivity, so the given activity becomes its
		// enclosing instance.
		activity.super();
		this.activity = activity;
	} // end constructor 

	@Override
	public void onPageFinished(WebView aWebView, String aUrl)
	{
		
		super.onPageFinished(aWebView, aUrl);
	} // end onPageFinished

	@Override
	public void onReceivedError(WebView aWebView, int aErrorCode, String aDescription, String aFailingUrl)
	{
		
		activity.titleText.setVisibility(View.VISIBLE);
		activity.settingsButton.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		
	} // end onReceivedError

    @Override
    public void onReceivedSslError(WebView aWebView, SslErrorHandler aHandler, SslError aError)
    {
    	
        aHandler.cancel();
    }
	
} // end class PageErrorClient
