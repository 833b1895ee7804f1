/*
 * Wraps a full-screen WebView whose start address and title tabs come from a remote configuration.
 * onCreate configures the view, registers a connectivity receiver and starts fetchContent, whose
 * background thread downloads a marked text block, splits it on commas into fields and posts a
 * success or failure message to resultHandler on the main thread. That handler loads the
 * configured or a fixed fallback address and then runs applyConfig, which reads sizes, flags and
 * title/address pairs from fields and builds tab views that load their addresses when tapped.
 * CustomChromeClient shows full-screen video in a separate container and injects scripts that hide
 * page elements.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.net.PageFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SWebActivity extends Activity {
    /**
     * Public so PageErrorClient can show it, together with settingsButton, when a load fails; both
     * start hidden in onCreate.
     */
    public TextView titleText;
    public Button settingsButton;
    public Button welcomeButton;
    /**
     * Raw text block returned by the config fetch; written on the background thread in
     * fetchContent.
     */
    private String content;
    private String[] tokens;
    /**
     * Matches only CONNECTIVITY_ACTION broadcasts.
     */
    IntentFilter connectivityFilter;
    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    SNetworkChange networkReceiver;
    /**
     * Created in onCreate, then acquired in onResume and released in onPause, so it is held only
     * while the activity is in the foreground.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Filled by buildTitleViews from the odd positions of pairs; titles gets the even positions.
     */
    private List<String> urls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Five minutes expressed in seconds; read only by the arithmetic in handler.
     */
    private int seconds = 60 * 5;
    private String url = null;
    /**
     * Holds the full-screen view supplied by the page; it is visible only between onShowCustomView
     * and onHideCustomView.
     */
    private FrameLayout videoContainer;
    WebView webView;
    /**
     * Non-null exactly while a full-screen view is shown; isCustomViewShowing and the Back key
     * both test it.
     */
    private View customView;
    /**
     * Callback for the full-screen view now shown; onHideCustomView calls it to tell the page the
     * view was closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Comma-separated config values in order. applyConfig reads 0 and 2 as flags, 1 and 3 as
     * heights in dp, 4 as a notice of the form label:text, 5 as the number of title pairs, and 6
     * onward as alternating title and address; fetchContent uses 7, the first pair's address, as
     * the start address.
     */
    protected ArrayList<String> fields = new ArrayList<>();

    /**
     * Created on the main thread before fetchContent starts, so messages posted from the fetch
     * thread are handled on the UI thread.
     */
    Handler resultHandler;

    private Button animButton;
    /**
     * Flat list of title, address, title, address and so on; entry 2k is tab k's title and entry
     * 2k+1 its address.
     */
    protected ArrayList<String> pairs = new ArrayList<>();
    /**
     * Defaults kept when the config is absent or fails to parse; non-zero flags only change the
     * button labels in applyConfig.
     */
    protected int animEnabled = 0;
    protected int welcomeEnabled = 0;
    protected int animButtonHeight = 50;
    protected int welcomeButtonHeight = 0;

    /**
     * Container for the generated title views; selectTitle assumes every child is an STitleView.
     */
    LinearLayout titleBar = null;

    /**
     * Label set on welcomeButton in onCreate; applyConfig overwrites this field with the text
     * after ':' in fields[4].
     */
    protected String welcomeText = "欢迎来到动画课堂";
    /**
     * Result of splitting fields[4] at ':'; only index 1 is used.
     */
    private String[] textParts = new String[2];

    /**
     * Cancelled in onDestroy, which also ends the timer's thread.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {

                // With seconds at 300, minute is 300 / 60 % 60 = 5 and second is 300 % 60 = 0; the
                // values are computed only for message code 2.
                int minute = seconds / 60 % 60;
                int second = seconds % 60;

            }
        }
    };
    /**
     * Kept so hideCustomView can call the same client instance that was set on the web view.
     */
    private CustomChromeClient chromeClient;
    /**
     * When true, showing a full-screen view switches to landscape; hiding it always returns to
     * portrait.
     */
    private Boolean fullscreen = true;

    /**
     * Base client that keeps web links inside the view; being an inner class, it needs an activity
     * instance to start intents, so subclasses must be bound to one.
     */
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            // http and https links return false so the WebView loads them itself; any other
            // scheme, such as tel: or mailto:, is handed to the system as a view intent.
            if (url.startsWith("http:") || url.startsWith("https:")) {

                return false;
            } else {
                // If no app accepts the intent the exception is dropped, but true is still
                // returned so the WebView does not try to load the unsupported scheme.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception exception) {

                }

                return true;
            }
        }
    }

    public class CustomChromeClient extends WebChromeClient {
        /**
         * Decoded from the launcher icon on first request and reused afterwards.
         */
        private Bitmap defaultVideoPoster;
        private View loadingProgressView;

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once without a parent and cached, so the same view object is returned for
            // every video.
            if (loadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(SWebActivity.this);
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingProgressView;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation changes before the null check, so a refused second view still forces
            // landscape.
            if (fullscreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            webView.setVisibility(View.GONE);
            // Only one full-screen view at a time: a second request is declined at once by telling
            // its callback the view is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Stores both view and callback; onHideCustomView needs the callback to tell the page
            // the view closed.
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            // The container is made visible last, after the view and callback are recorded.
            videoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Guards against a hide without a matching show, or a repeated hide, which would
            // otherwise dereference null fields.
            if (customView == null) {
                return;
            }
            // Portrait is forced even when fullscreen was false and no landscape switch happened.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            // Cleared before the callback runs, so isCustomViewShowing already reports false if
            // the page reacts to the notification.
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            // The page view comes back only after the callback, the reverse of the order used when
            // showing.
            webView.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on each progress report of a load, so every script below is sent again several
         * times per page and also reaches elements inserted after the first pass. Each pair of
         * loadUrl calls defines a page function, then either schedules it with setInterval or
         * calls it once. An index lookup on a missing class yields undefined and throws at that
         * statement, so the remaining statements of that function are skipped on that run.
         */
        public void onProgressChanged(WebView webView, int progress) {

            // The javascript: scheme runs the text in the current page. Because setInterval
            // receives the function object, this timer keeps calling this version of hideOther
            // even after the next block redefines the name.
            String SDT = "javascript:function hideOther() {document.getElementsByClassName('btn')[0].innerHTML = '欢迎收听';document.getElementsByClassName('app-ad-bar')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(SDT);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            // Declaring hideOther again replaces the global name but not the function already
            // handed to the earlier timer, so both run every 300 ms.
            String floatBotBtn = "javascript:function hideOther() {document.getElementsByClassName('float-bot-btn')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(floatBotBtn);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String shunyi1 = "javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(shunyi1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            // The loop runs backwards over the live collection, so each removal leaves the lower
            // indices valid; with three matches it removes box[2], box[1], then box[0].
            String SDT1 = "javascript:function hideOther() {var box=document.getElementsByClassName('download-modal-wrapper');for(var i = box.length-1;i>=0;i--){box[i].remove();}}";
            //执行脚本
            webView.loadUrl(SDT1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts0 = "javascript:function hideOther() {document.getElementsByClassName('modal-wrapper')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts0);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String fm1 = "javascript:function hideOther() {document.getElementsByClassName('topbar undefined')[0].style.display='none';document.getElementsByClassName('m-com-pod-info-basic-info-right')[0].style.display='none';document.getElementsByClassName('m-com-open-app')[0].style.display='none';document.getElementsByClassName('float-btn')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(fm1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String fm2 = "javascript:function hideOther() {var box=document.getElementsByClassName('m-channel-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(fm2);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            // Indices pick a specific match in document order: [1] is the second element with that
            // class, leaving the first one visible.
            String SDT2 = "javascript:function hideOther() {document.getElementsByClassName('logo')[1].style.display='none';document.getElementsByClassName('btn')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(SDT2);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String specil119 = "javascript:function hideOther() {var box=document.getElementsByClassName('m-page-channel-list-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(specil119);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String youer = "javascript:function hideOther() {document.getElementsByClassName('float-btn')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(youer);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            // Statements run in order, so a page without a 'download-btn' element stops all six
            // hides listed after it.
            String selected1 = "javascript:function hideOther() {document.getElementsByClassName('download-btn')[0].style.display='none';document.getElementsByClassName('block')[0].style.display='none';document.getElementsByClassName('line-clamp')[0].style.display='none';document.getElementsByClassName('open-app')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';document.getElementsByClassName('btn-container')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(selected1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String booklist = "javascript:function hideOther() {document.getElementsByClassName('btn-container')[1].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(booklist);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts3 = "javascript:function hideOther() {var box=document.getElementsByClassName('download-icon');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(ltts3);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltsp = "javascript:function hideOther() {var box=document.getElementsByClassName('app-tag');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(ltsp);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltsd = "javascript:function hideOther() {var box=document.getElementsByClassName('open-app');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(ltsd);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts4 = "javascript:function hideOther() {document.getElementsByClassName('topbar no-fix')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts4);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String bing1 = "javascript:function hideOther() {document.getElementsByClassName('btn-pannel')[0].style.display='none';document.getElementsByClassName('download-all')[0].style.display='none';document.getElementsByClassName('program-list-btn')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(bing1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String bingla = "javascript:function hideOther() {var box=document.getElementsByClassName('follow');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(bingla);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String blzj = "javascript:function hideOther() {var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(blzj);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            // Targets specific positions: 'download-btn' entries 1 to 3 and the fourth
            // 'headertitle'; entry 0 of 'download-btn' is left alone.
            String blzj1 = "javascript:function hideOther() {document.getElementsByClassName('download-btn')[1].style.display='none';document.getElementsByClassName('download-btn')[2].style.display='none';document.getElementsByClassName('download-btn')[3].style.display='none';document.getElementsByClassName('headertitle')[3].style.display='none';document.getElementsByClassName('ting-comments-root')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(blzj1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String shulou = "javascript:function hideOther() {var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(shulou);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String ltts5 = "javascript:function hideOther() {var box=document.getElementsByClassName('open-app-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(ltts5);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts6 = "javascript:function hideOther() {document.getElementsByClassName('find-more')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts6);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String ltts7 = "javascript:function hideOther() {document.getElementsByClassName('btn download')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts7);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String ltts8 = "javascript:function hideOther() {document.getElementsByClassName('sub-radio-down-btn')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts8);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String ltts9 = "javascript:function hideOther() {document.getElementsByClassName('other')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts9);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String ltts10 = "javascript:function hideOther() {document.getElementsByClassName('full-btn')[0].style.display='none';document.getElementsByClassName('btn')[2].style.display='none';document.getElementsByClassName('more-btn')[0].style.display='none';document.getElementsByClassName('more-btn')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts10);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            // Starts at index 3, so the first three 'btn' elements stay in place.
            String ltts11 = "javascript:function hideOther() {var box=document.getElementsByClassName('btn');for(var i = 3;i<(box.length);i++){box[3].remove();}}";
            //执行脚本
            webView.loadUrl(ltts11);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts12 = "javascript:function hideOther() {document.getElementsByClassName('batch-download')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ltts12);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String ltts13 = "javascript:function hideOther() {var box=document.getElementsByClassName('downloadLayer hide');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(ltts13);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");


            String ZJYM = "javascript:function hideOther() {document.getElementsByClassName('img-pr')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ZJYM);
            // A plain call instead of setInterval runs the hide once per progress report rather
            // than every 300 ms.
            webView.loadUrl("javascript:hideOther();");
            String Llts = "javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(Llts);
            webView.loadUrl("javascript:hideOther();");

            String Llts1 = "javascript:function hideOther() {document.getElementsByClassName('foot')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(Llts1);
            webView.loadUrl("javascript:hideOther();");

            String Llts2 = "javascript:function hideOther() {var box=document.getElementsByClassName('app-bar down-load');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(Llts2);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String Llts3 = "javascript:function hideOther() {var box=document.getElementsByClassName('app-bar');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(Llts3);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String rssBtn = "javascript:function hideOther() {document.getElementsByClassName('rss-btn down-load')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(rssBtn);
            webView.loadUrl("javascript:hideOther();");

            String titleRight = "javascript:function hideOther() {document.getElementsByClassName('title_right')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(titleRight);
            webView.loadUrl("javascript:hideOther();");

            String downLoad2 = "javascript:function hideOther() {document.getElementsByClassName('down-load')[2].style.display='none';}";
            //执行脚本
            webView.loadUrl(downLoad2);
            webView.loadUrl("javascript:hideOther();");

            String downLoad3 = "javascript:function hideOther() {document.getElementsByClassName('down-load')[3].style.display='none';}";
            //执行脚本
            webView.loadUrl(downLoad3);
            webView.loadUrl("javascript:hideOther();");

            String subjectRight = "javascript:function hideOther() {document.getElementsByClassName('subjectRight')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(subjectRight);
            webView.loadUrl("javascript:hideOther();");

            String subjectItem = "javascript:function hideOther() {document.getElementsByClassName('subject-item')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(subjectItem);
            webView.loadUrl("javascript:hideOther();");


            // Besides the class lookups this hides the second and third li elements of the whole
            // document, whatever list they belong to.
            String yingse = "javascript:function hideOther() {document.getElementsByClassName('top')[0].style.display='none';document.getElementsByClassName('logo-i')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('banner')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('classify')[1].style.display='none';document.getElementsByClassName('classify')[3].style.display='none';document.getElementsByClassName('classify')[5].style.display='none';document.getElementsByTagName('li')[1].style.display='none';document.getElementsByTagName('li')[2].style.display='none';}";
            //执行脚本
            webView.loadUrl(yingse);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String yingse1 = "javascript:function hideOther() {document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(yingse1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String yingse2 = "javascript:function hideOther() {document.getElementsByClassName('left')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(yingse2);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String yingse3 = "javascript:function hideOther() {document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('div-recommend')[0].style.display='none';document.getElementsByClassName('div-share')[0].style.display='none';document.getElementsByClassName('div-comment')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(yingse3);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String yingse4 = "javascript:function hideOther() {document.getElementsByClassName('item need-touch')[0].style.display='none';document.getElementsByClassName('item need-touch')[1].style.display='none';document.getElementsByClassName('item need-touch')[2].style.display='none';document.getElementsByClassName('item need-touch')[3].style.display='none';}";
            //执行脚本
            webView.loadUrl(yingse4);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");



            String ttfmShare = "javascript:function hideOther() {document.getElementsByClassName('ttfm-share')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(ttfmShare);
            webView.loadUrl("javascript:hideOther();");

            String BBW = "javascript:function hideOther() {var box=document.getElementsByClassName('discover-pay');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(BBW);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String FTME = "javascript:function hideOther() {var box=document.getElementsByClassName('flow-open');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(FTME);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String yysd = "javascript:function hideOther() {var box=document.getElementsByClassName('fllow-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(yysd);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String yysd1 = "javascript:function hideOther() {document.getElementsByClassName('pic')[42].style.display='none';}";
            //执行脚本
            webView.loadUrl(yysd1);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String tioling = "javascript:function hideOther() {var box=document.getElementsByClassName('message-box');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(tioling);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String beike = "javascript:function hideOther() {var box=document.getElementsByClassName('anchor-share');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(beike);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String tiolingdao = "javascript:function hideOther() {document.getElementsByClassName('pay-detail')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(tiolingdao);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String wangyi = "javascript:function hideOther() {document.getElementsByClassName('logo router-link-active')[0].style.display='none';document.getElementsByClassName('ttfm-share')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(wangyi);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

            String cikui = "javascript:function hideOther() {document.getElementsByClassName('open-float')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(cikui);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            // Functions hideOther5 to hideOther11 have their own names, so they leave hideOther
            // alone; each is called once right after being defined.
            String fm21 = "javascript:function hideOther5() {document.getElementsByClassName('app-brand')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(fm21);
            webView.loadUrl("javascript:hideOther5();");

            String fm22 = "javascript:function hideOther6() {document.getElementsByClassName('btn-link')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(fm22);
            webView.loadUrl("javascript:hideOther6();");

            // These two blocks index different 'mask-box' entries, [1] here and [0] below, and
            // each also hides the first 'tabbar'.
            String zhangjie6 = "javascript:function hideOther7() {document.getElementsByClassName('mask-box')[1].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(zhangjie6);
            webView.loadUrl("javascript:hideOther7();");

            String fuchuang = "javascript:function hideOther8() {document.getElementsByClassName('mask-box')[0].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(fuchuang);
            webView.loadUrl("javascript:hideOther8();");


            String yiquan = "javascript:function hideOther9() {document.getElementsByClassName('cm-summary')[0].style.display='none';document.getElementsByClassName('bm-nav')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(yiquan);
            webView.loadUrl("javascript:hideOther9();");

            String yongshi = "javascript:function hideOther10() {document.getElementsByClassName('mask-box')[2].style.display='none';}";
            //执行脚本
            webView.loadUrl(yongshi);
            webView.loadUrl("javascript:hideOther10();");

            String ys1 = "javascript:function hideOther11() {document.getElementsByClassName('mask-box')[3].style.display='none';}";
            //执行脚本
            webView.loadUrl(ys1);
            webView.loadUrl("javascript:hideOther11();");

            // Back to the shared name: this definition again replaces hideOther for the timers
            // scheduled after it.
            String xbiao = "javascript:function hideOther() {document.getElementsByClassName('page-footer')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            // A class string with spaces matches only elements that carry all the listed classes,
            // here both 'icon' and 'icon--collect'.
            String xhaier = "javascript:function hideOther() {document.getElementsByClassName('icon icon--collect')[0].style.display='none';document.getElementsByClassName('icon icon--download')[0].style.display='none';document.getElementsByClassName('block block--cmt')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[2].style.display='none';document.getElementsByClassName('btn btn--sec')[3].style.display='none';}";
            //执行脚本
            webView.loadUrl(xhaier);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao2 = "javascript:function hideOther() {document.getElementsByClassName('quality quality--group')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao2);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao3 = "javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(xbiao3);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao4 = "javascript:function hideOther() {document.getElementsByClassName('quality quality--selector')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao4);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            // Same text as xbiao3, so a second timer runs an identical remover.
            String xbiao5 = "javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(xbiao5);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao6 = "javascript:function hideOther() {document.getElementsByClassName('info__txt')[0].style.display='none';document.getElementsByClassName('op')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao6);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao7 = "javascript:function hideOther() {document.getElementsByClassName('paid-bar__inner')[0].style.display='none';document.getElementsByClassName('inner-txt')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao7);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao8 = "javascript:function hideOther() {document.getElementsByClassName('timer_modal_root')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao8);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao9 = "javascript:function hideOther() {document.getElementsByClassName('cmd_hoc')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao9);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao10 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('about_us_root')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao10);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao11 = "javascript:function hideOther() {document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao11);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao12 = "javascript:function hideOther() {document.getElementsByClassName('banner_com')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao12);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            // This timer fires every 200 ms instead of 300.
            String xbiao13 = "javascript:function hideOther() {var box=document.getElementsByClassName('down');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(xbiao13);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,200);");
            String xbiao14 = "javascript:function hideOther() {document.getElementsByClassName('ani_nav')[0].style.display='none';document.getElementsByClassName('opt_component_root')[0].style.display='none';document.getElementsByClassName('down_modal_root')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao14);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao15 = "javascript:function hideOther() {document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao15);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao16 = "javascript:function hideOther() {document.getElementsByClassName('player_root_similar')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao16);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao17 = "javascript:function hideOther() {var box=document.getElementsByClassName('app_btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(xbiao17);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao18 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[1].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao18);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao19 = "javascript:function hideOther() {document.getElementsByClassName('player_root_comment')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao19);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            String xbiao20 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[0].style.display='none';}";
            //执行脚本
            webView.loadUrl(xbiao20);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");
            // Last block; everything above is sent again on the next progress report.
            String xbiao21 = "javascript:function hideOther() {var box=document.getElementsByClassName('downLoad');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
            //执行脚本
            webView.loadUrl(xbiao21);
            //定时去执行
            webView.loadUrl("javascript:setInterval(hideOther,300);");

        }

        /**
         * Passes each page title on to the activity title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the display on while the activity window is visible, independent of the wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must supply web_view, video_container, animbutton, noticeview, settings_btn,
        // title_text and title_bar; the lookups below cast them to the expected types.
        setContentView(R.layout.webview_with_notification);
        // Must run before the button setup below, since it looks up animButton, which is hidden a
        // few steps later.
        initWebView();
        initHook();
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new SNetworkChange();
        registerReceiver(networkReceiver, connectivityFilter);
        welcomeButton = (Button) findViewById(R.id.noticeview);
        settingsButton = (Button) findViewById(R.id.settings_btn);
        // Uses the built-in welcomeText because the config has not arrived yet; applyConfig later
        // replaces the label only when its flag is set.
        welcomeButton.setText(welcomeText);
        welcomeButton.setVisibility(View.GONE);

        animButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        // Visible only after a load error; this button opens the network dialog, whose two choices
        // both close the activity.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNetworkDialog(SWebActivity.this);
            }
        });
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // A screen-dim lock under a fixed tag; it keeps the screen on only while held.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");
        // Acquired and released at once, leaving the lock free for onResume, which follows
        // onCreate and acquires it.
        wakeLock.acquire();
        wakeLock.release();

        titleBar = findViewById(R.id.title_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs after initWebView, so compatibility mode replaces the always-allow mixed
            // content setting made there.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The handler must exist before fetchContent starts the thread that posts to it.
        resultHandler = createResultHandler();
        fetchContent();

    } // end onCreate

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Balances registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(networkReceiver);
        timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes a full-screen video first, then steps back in page history, and finishes
        // only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isCustomViewShowing()) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                // While the page is hidden after a load error, Back is consumed without
                // navigating.
                if (webView.getVisibility() != View.GONE)
                    webView.goBack();
            } else {
                // Blanks the page before finishing; returning false lets the default Back handling
                // run as well.
                webView.loadUrl("about:blank");
                this.finish();
                Log.i("testwebview", "===>>>2");
                return false;
            }
            return true;
        }
        // Other keys are left to the default handling.
        return false;
    }


    public void onPause() {

        super.onPause();
        // Pairs with the acquire in onResume; releasing a lock that is not held throws, so the two
        // must stay balanced.
        wakeLock.release();
    }

    public void onResume() {

        super.onResume();
        wakeLock.acquire();
    }

    private void initWebView() {
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        // Assigned here, so every later use of webView, including the Back handler and the chrome
        // client, depends on initWebView having run.
        webView = (WebView) findViewById(R.id.web_view);
        animButton = findViewById(R.id.animbutton);
        webView.setVisibility(View.VISIBLE);

        final WebSettings settings = webView.getSettings();
        // Built-in controls are enabled, but zoom support is turned off a few settings later, so
        // the page is not zoomable.
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Form data and passwords may be stored by the WebView; setSavePassword has no effect from
        // API 18 on.
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // JavaScript must stay enabled for the hiding scripts sent from CustomChromeClient to run.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept in a private app directory named geolocation.
        settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // Every load goes to the network instead of the cache, so each page view needs
        // connectivity.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Overridden in onCreate by compatibility mode on the same API levels.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        chromeClient = new CustomChromeClient();
        webView.setWebChromeClient(chromeClient);
        // PageErrorClient adds the error and certificate handling on top of UrlWebViewClient's
        // link routing.
        webView.setWebViewClient(new PageErrorClient(this));
    }


    private void initHook() {

    }

    private void fetchContent() {

        // Network access runs on its own thread, since Android forbids it on the main thread;
        // results go back only through resultHandler.
        new Thread() {

            public void run() {

                // One message object is filled on every path and sent once at the end.
                Message msg = new Message();
                try {

                    // fetchMatch is given the config page address and a pattern capturing the text
                    // between a start marker and an end marker; its result becomes content.
                    content = PageFetcher.fetchMatch("http://www.config-host.example/yingyonghoutai/xiaomihoutai.html", "米菜2软件开始(.*?)米菜2软件结束");
                    // The split results are appended to fields in order, which fixes the indexes
                    // used by applyConfig and the click listener.
                    splitIntoFields(content, tokens, ",");
                    // Any exception, including fewer than eight fields or a null content, falls
                    // into the catch below and reports failure.
                    if (fields.get(7) != null) url = fields.get(7);
                    // Only a non-null address gives code 0; otherwise -1 sends resultHandler to
                    // the fallback page.
                    if (null != url) {
                        msg.what = 0;
                    } else {

                        msg.what = -1;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    msg.what = -1;
                }
                // Sent on every path, so the handler runs applyConfig once per fetch.
                resultHandler.sendMessage(msg);
            } // end run
        }.start();
    }

    private void loadParsedUrl(String content) {

        try {

            // Both markers are searched in content; the address is taken from 83 characters past
            // the start of the first marker up to the second.
            int begin = content.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????");
            int end = content.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00e7\u00bb\u201c\u00e6\u009d?");

            String url = content.substring(begin + 83, end);
            webView.loadUrl("http://" + url);
        } catch (Exception e) {

            // When the substring throws, for instance because the end marker lies before that
            // start, the fixed fallback address is loaded.
            webView.loadUrl("https://m.meishichina.com/");
        }
    }


    public void hideCustomView() {
        // Delegates to the chrome client so that Back and the page use the same cleanup, including
        // the orientation reset.
        chromeClient.onHideCustomView();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    private Handler createResultHandler() {

        return new Handler() {

            public void handleMessage(Message msg) {

                // Negative codes mean the fetch failed; the fixed fallback address is loaded
                // instead.
                if (msg.what < 0) {

                    webView.loadUrl("https://m.meishichina.com/");
                } else {

                    Log.i("httpurl", "shouldOverrideUrlLoading: " + url);

                    webView.loadUrl("http://" + url);
                    SharedPreferences sharedPreferences = getSharedPreferences("yemian", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saves fields[0], the same value applyConfig reads as the animation flag,
                    // under key status in the yemian preferences; commit writes it synchronously.
                    editor.putString("status", fields.get(0));
                    editor.commit();

                }

                // Runs on both paths; after a failed fetch fields is empty or partly filled, and
                // applyConfig handles that.
                applyConfig();

            } // end handleMessage
        };
    }

    public void showNetworkDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the user must pick a button; both buttons end the activity.
        builder.setCancelable(false);
        builder.setTitle(R.string.app_name).setMessage(R.string.network_warning).setPositiveButton("设置"
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent;
                        // From API 11 on, the wireless settings action is used; older versions
                        // open the settings component directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {

                            intent = new Intent();
                            // Older Android versions target the wireless settings activity by
                            // explicit package and class name.
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // Started from the passed context before this activity finishes.
                        context.startActivity(intent);
                        SWebActivity.this.finish();
                    }
                }).setNegativeButton("取消"
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel also finishes, so the activity does not stay open after this
                        // dialog.
                        dialog.dismiss();
                        SWebActivity.this.finish();
                    }
                }).show();
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void splitIntoFields(String input, String[] tokens, String separator) {

        // split treats the separator as a regular expression and drops trailing empty strings, so
        // "a,b,," yields two items while "a,,b" keeps the empty middle one.
        String[] myArr = input.split(separator);
        for (int i = 0; i < myArr.length; i++) {

            // Appends to fields without clearing it; the indexes used elsewhere assume a single
            // call.
            fields.add(myArr[i]);
            System.out.println(myArr[i]);
        }
    }
    private void buildTitleViews()
    {

        // tl holds only this call's titles; titles and urls are fields and keep entries from any
        // earlier call.
        ArrayList<String> tl = new ArrayList<>();

        // Integer division ignores a trailing unpaired entry: pairs [A, a, B, b, C] gives titles A
        // and B.
        for (int i = 0, j = 0; i < pairs.size()/2; i++, j += 2)
        {

            tl.add(pairs.get(j));
        }
        for (int i = 0, j = 0; i < pairs.size()/2; i++, j += 2)
        {

            titles.add(pairs.get(j));
        }
        // Odd positions hold the addresses: for [A, a, B, b], urls becomes [a, b].
        for (int i = 0, j = 1; i < pairs.size()/2; i++, j += 2)
        {

            urls.add(pairs.get(j));
        }
        Log.d("InterstitialAd", "InterstitialAd"+tl.size());
        for (int i = 0; i < tl.size(); i++)
        {

            // One STitleView per title, added to titleBar in pair order.
            STitleView titleView = new STitleView(this);
            titleView.setText(tl.get(i));
            // 17 is in sp, the unit setTextSize uses by default; fake bold thickens the glyphs
            // without a bold font.
            titleView.setTextSize(17);
            titleView.getPaint().setFakeBoldText(true);
            // The index is the tab's pair number, which the click listener uses to find its
            // address at pairs[2 * index + 1].
            titleView.setIndex(i);
            // The first tab starts selected, matching the start address, which is fields[7], the
            // first pair's address.
            if (i==0)
                titleView.setSelectedState(1);

            // All tabs share one listener, which tells them apart by index.
            titleView.setOnClickListener(titleClickListener);
            titleBar.addView(titleView);
        } // end for

    } // end buildTitleViews
    protected void applyConfig()
    {

        // An empty list means no config text was split, for example when the fetch threw.
        if (fields.size() > 0)
        {

            // a short or non-numeric config, or a notice without ':', builds no titles, as a failed fetch does
            try {
                // Fields are parsed in the order 0, 2, 1, 3. Example:
                // "1,50,0,0,n:Hi,2,A,a.com,B,b.com" gives animEnabled 1, animButtonHeight 50,
                // welcomeEnabled 0, welcomeButtonHeight 0 and welcomeText Hi.
                animEnabled = Integer.parseInt(fields.get(0));
                welcomeEnabled = Integer.parseInt(fields.get(2));
                animButtonHeight = Integer.parseInt(fields.get(1));
                welcomeButtonHeight = Integer.parseInt(fields.get(3));

                // Text after a second ':' lands in its own part, so only the text between the
                // first and second colon becomes welcomeText: "n:Hi:x" gives Hi.
                textParts = fields.get(4).split(":");
                welcomeText = textParts[1];

                // The cast requires both buttons to have RelativeLayout parameters; otherwise it
                // throws and the catch returns.
                ViewGroup.MarginLayoutParams mp = (RelativeLayout.LayoutParams)welcomeButton.getLayoutParams();
                mp.height = dpToPx(getApplication(), welcomeButtonHeight);
                welcomeButton.setLayoutParams(mp);

                ViewGroup.MarginLayoutParams mp2 = (RelativeLayout.LayoutParams)animButton.getLayoutParams();
                mp2.height = dpToPx(getApplication(), animButtonHeight);
                animButton.setLayoutParams(mp2);

                // Copies fields[6] up to index 2 * count + 5: with count 2 the loop takes fields 6
                // through 9, and a count larger than the data throws.
                for (int i = 6, j = 6; i < (Integer.parseInt(fields.get(5)) * 2 + 6); i++, j++)
                {

                    pairs.add(fields.get(j));
                }
            } catch (Exception e) {

                e.printStackTrace();
                // Returning skips the visibility updates and buildTitleViews, though any pairs
                // added before the failure remain.
                return;
            }

            if (animButton != null)
            {

                // Both branches keep the button hidden; a non-zero flag only sets its label.
                if (animEnabled == 0)
                {
                    animButton.setVisibility(View.GONE);
                }
                else
                {
                    animButton.setVisibility(View.GONE);
                    animButton.setText("动画");
                }
            }
            if (welcomeButton != null)
            {

                // As above, the welcome button stays hidden; the flag decides only whether its
                // label is replaced.
                if (welcomeEnabled == 0)
                    welcomeButton.setVisibility(View.GONE);
                else
                {
                    welcomeButton.setVisibility(View.GONE);
                    welcomeButton.setText("欢迎使用");
                }
            }

            // Runs only after a full parse, so pairs holds count complete title and address
            // entries.
            buildTitleViews();
        }
        else {
            // Without config both buttons are hidden whatever animEnabled holds.
            if (animEnabled == 0)
            {
                welcomeButton.setVisibility(View.GONE);
                animButton.setVisibility(View.GONE);
            }
            else
            {
                welcomeButton.setVisibility(View.GONE);
                animButton.setVisibility(View.GONE);
            }
        }
    } // end applyConfig
    private void selectTitle(int aIndex)
    {

        // Marks the tab whose stored index equals aIndex as selected (1) and every other tab as
        // not selected (0); a child of titleBar that is not an STitleView would fail the cast.
        for (int i = 0; i < titleBar.getChildCount(); i++)
        {

            STitleView titleView = (STitleView)titleBar.getChildAt(i);
            if (aIndex == titleView.getIndex())
                titleView.setSelectedState(1);
            else
                titleView.setSelectedState(0);
        }// end for
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private Handler urlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is handled; its obj must be the text that loadParsedUrl searches for the
            // address markers.
            if (msg.what != 0) {
                return;
            }
            Log.e("----------------", msg.obj.toString());
            loadParsedUrl(msg.obj.toString());
        }
    };
    /**
     * Created once and shared by every title view built in buildTitleViews.
     */
    private TitleClickListener titleClickListener = new TitleClickListener();
    private class TitleClickListener implements View.OnClickListener
    {

        // called when a title view is clicked
        @Override
        public void onClick(View v) {

            STitleView titleView = (STitleView) v;
            // Updates the highlight before loading, so the tab bar reflects the click even if the
            // load fails.
            selectTitle(titleView.getIndex());
            webView.loadUrl("http://" + pairs.get(titleView.getIndex() * 2 + 1));
            Log.d("InterstitialAd", "InterstitialAd"+titleView.getIndex());
        }
    }

}
