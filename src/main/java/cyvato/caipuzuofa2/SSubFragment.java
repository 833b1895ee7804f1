/*
 * A fragment that shows remote recipe pages in a WebView, with the target address read from a
 * remote configuration record. onAttach caches the hosting activity, and onCreateView then
 * configures the WebView and installs both clients. It creates the main-thread handler before
 * calling loadContent. loadContent fetches and splits the config on a worker thread and posts
 * success or failure to that handler. The handler loads the configured host or a fixed fallback
 * page, stores item 0 in preferences and updates pageType. While pages load, ChromeClient injects
 * DOM-hiding scripts chosen by the configured host and handles fullscreen video, and
 * RequestWebViewClient substitutes or blanks ad requests.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.web.AdFilter;
import common.net.PageFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SSubFragment extends Fragment {
    public String pageUrl = null;
    /**
     * Raw config text returned by PageFetcher.fetchMatch. It is written on the loader thread
     * before splitContent runs.
     */
    public String content;
    public String[] pieces;

    /**
     * Created by createHandler on the main thread in onCreateView. The loader thread posts exactly
     * one message to it per loadContent call.
     */
    public Handler handler;
    /**
     * Comma-separated config fields in order. Only indices 0 (page type and "status1"), 2 (checked
     * to be numeric) and 7 (host for pageUrl) are read. It is appended to by splitContent and
     * never cleared here.
     */
    public ArrayList<String> items = new ArrayList<String>();
    /**
     * Starts at 1 so the tab bar shows before the config arrives. It is overwritten from items[0]
     * by updatePageType, and PageStateWebViewClient reads it only in onPageFinished, so a change
     * shows on the next finished page.
     */
    public int pageType = 1;
    /**
     * Lowercased URL of the most recent resource request. It is written from
     * shouldInterceptRequest, which WebView calls off the main thread.
     */
    public String currentUrl;
    public WebView webView;
    public QuitDialog quitDialog;
    public ChromeClient chromeClient;
    public Boolean customViewAllowed = true;
    /**
     * Non-null exactly while a fullscreen video view sits in videoContainer. hasCustomView and the
     * back key depend on this.
     */
    public View customView;
    /**
     * Callback of the currently shown custom view. onHideCustomView uses it to tell WebView that
     * fullscreen has ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout videoContainer;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView. Everything that uses
     * it after that point can rely on it being present.
     */
    public STabActivity tabActivity;

    /**
     * Builds and shows a non-cancelable bottom dialog. The only ways out are its two buttons:
     * quit, which ends the activity and the process, or dismiss, which closes the dialog.
     */
    public final void showQuitDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_btm, null);
        quitDialog = new QuitDialog(getActivity(), 0, 0, view, R.style.dialog,
                new QuitDialog.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rlyt_quit:
                                getActivity().finish();
                                // finish() only schedules the activity's destruction, and
                                // System.exit(0) then ends the whole process at once, including
                                // any running loader thread.
                                System.exit(0);
                                break;
                            case R.id.rlyt_dismiss:
                                quitDialog.cancel();
                                break;
                        }
                    }
                });
        // With cancelable off, the back key and outside touches cannot close the dialog, so the
        // user must pick one of its two buttons.
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    /**
     * Splits content on the regular expression pat, then appends every piece to items in order and
     * prints it. For example, "1,0,5,a,b,c,d,host.example" with "," gives eight items, with
     * items.get(7) equal to "host.example". String.split drops trailing empty strings, so "a,b,,"
     * yields only two items. A null content throws NullPointerException, which loadContent catches
     * and turns into the fallback path.
     */
    public void splitContent(String content, String[] pieces, String pat) {
        pieces = content.split(pat);
        for (int i = 0; i < pieces.length; i++) {
            items.add(pieces[i]);
            System.out.println(pieces[i]);
        }

    }

    /**
     * Networking runs on a new thread because Android forbids network calls on the main thread.
     * The result goes back as a Message with what = 0 for success or -1 for failure, because only
     * the handler's main thread may touch the WebView. handler must already exist when this runs.
     */
    public final void loadContent() {
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    // The page address and the capture pattern are passed to PageFetcher. Whatever
                    // it returns is treated as one comma-separated record.
                    content = PageFetcher.fetchMatch("http://appconfig.example/yingyonghoutai/xiaomihoutai.html", "米菜2软件开始(.*?)米菜2软件结束");
                    splitContent(content, pieces, ",");
                    // Fewer than eight fields make get(7) throw IndexOutOfBoundsException, which
                    // the catch below turns into what = -1. For example, "1,0,3" yields three
                    // items and the fallback page.
                    if (items.get(7) != null) {
                        pageUrl = items.get(7);
                    }
                    // pageUrl is still null if nothing assigned it, which leads to the failure
                    // code.
                    if (pageUrl == null) {
                        message.what = -1;
                    } else
                        message.what = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                // Runs on every path, including after an exception, so the handler always gets one
                // message and always loads some page.
                handler.sendMessage(message);
            }
        }.start();

    }

    // 获取Web更新状态
    public final Handler createHandler() {
        // Handler's no-argument constructor binds to the calling thread's Looper, so this must be
        // called on the main thread, as onCreateView does. A negative what loads the fallback
        // page. Otherwise the configured host is loaded and items[0] is saved as "status1" in the
        // private "yemian" preferences. Both branches end with updatePageType.
        return new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    webView.loadUrl("https://m.meishichina.com/");
                } else {
                    String url = "https://" + pageUrl;
                    webView.loadUrl(url);
                    SharedPreferences prefs = tabActivity.getSharedPreferences("yemian",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("status1", items.get(0));
                    // commit writes synchronously and returns whether it succeeded, and that
                    // result is ignored here.
                    editor.commit();
                }
                // Runs after the load has started, so a new pageType reaches the tab bar only when
                // that page finishes. On the failure path items may be empty or short, which
                // updatePageType tolerates.
                updatePageType();
            }
        };
    }

    /**
     * Handles fullscreen video by swapping the WebView for videoContainer with an orientation
     * change. It shows page alerts as toasts and injects element-hiding scripts on each progress
     * update.
     */
    public class ChromeClient extends WebChromeClient {
        public Bitmap defaultPoster;
        public View loadingView;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster is decoded from resources on first request and cached in defaultPoster,
            // so later calls reuse the same bitmap.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.load_back);
            }
            return defaultPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return loadingView;
        }

        /**
         * Forces landscape and hides the WebView before anything else. If a custom view is already
         * shown, the new one is refused at once through its own callback, so only one fullscreen
         * view is ever held. Otherwise it is added to videoContainer and remembered for
         * onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            tabActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                videoContainer.addView(view);
                customView = view;
                customViewCallback = callback;
                videoContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            // Without a shown custom view there is nothing to restore. Returning early avoids
            // calling a callback that was never set.
            if (customView == null)
                return;
            tabActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The order of steps matters: detach and forget the view, hide the container, notify
            // WebView through the saved callback, and only then show the WebView again in
            // portrait.
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * The alert text is shown as a long toast and confirmed right away, so page script
         * continues without waiting. Returning true stops WebView from showing its own dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        /**
         * Runs on every progress change, so the scripts are injected again and again during a
         * load. Each block defines a global hideOther1113 through a javascript: URL and then
         * passes it to setInterval. setInterval keeps the function object it was given, so each
         * interval goes on running the body defined just before it even after later redefinitions.
         * The very first interval therefore runs an empty function.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String url = pageUrl;
            //各种隐藏
            url = pageUrl;
            if (url != null) {
                // The first host branch: its scripts are injected only when the configured host
                // contains this string.
                if (url.contains("mip.xiangha.com")) {
                    //隐藏不想看到的组件
                    view.loadUrl("javascript:function hideOther1113() {}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Each "if(x[0])" guard skips classes absent from the page. The unguarded
                    // list[0] lookup at the end throws when that class is missing, which aborts
                    // only that tick, and the interval keeps firing.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "if(document.getElementsByClassName('rec-list rec-list-nous com-wrap')[0])document.getElementsByClassName('rec-list rec-list-nous com-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('mip-fill-content mip-replaced-content')[0])document.getElementsByClassName('mip-fill-content mip-replaced-content')[0].alt='菜谱大全';" +
                            "if(document.getElementsByClassName('com-wrap padding-t')[0])document.getElementsByClassName('com-wrap padding-t')[0].style.display='none';" +
                            "if(document.getElementsByClassName('new-home-header border-eee')[0])document.getElementsByClassName('new-home-header border-eee')[0].style.display='none';" +
                            "if(document.getElementsByClassName('home-bg')[0])document.getElementsByClassName('home-bg')[0].style.display='none';" +
                            "if(document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('home-recipe mip-element mip-layout-container mip-img-loaded')[0].style.display='none';" +
                            "if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';" +
                            "if(document.getElementsByClassName('get-more')[0])document.getElementsByClassName('get-more')[0].style.display='none';" +
                            "if(document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0])document.getElementsByClassName('may-like white-bg com-wrap margin-t1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('home-app-btn home-downapp')[0])document.getElementsByClassName('home-app-btn home-downapp')[0].style.display='none';" +
                            "if(document.getElementsByClassName('diversion')[0])document.getElementsByClassName('diversion')[0].style.display='none';" +
                            "if(document.getElementsByClassName('bottom-nav com-wrap')[0])document.getElementsByClassName('bottom-nav com-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0])document.getElementsByClassName('may-like white-bg may-fengchao pb-24')[0].style.display='none';" +
                            "if(document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0])document.getElementsByClassName('breadcrumb-nav com-wrap white-bg margin-nav2')[0].style.display='none';" +
                            "if(document.getElementsByClassName('may-like margin-t1 rec-title')[0])document.getElementsByClassName('may-like margin-t1 rec-title')[0].style.display='none';" +
                            "if(document.getElementsByClassName('coop-ingre-top so1')[0])document.getElementsByClassName('coop-ingre-top so1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('m5_video_appDownload')[0])document.getElementsByClassName('m5_video_appDownload')[0].style.display='none';" +
                            "if(document.getElementsByClassName('breadcrumb-nav com-wrap')[0])document.getElementsByClassName('breadcrumb-nav com-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('fantasy-wrap')[0])document.getElementsByClassName('fantasy-wrap')[0].style.display='none';" +
                            "if(document.getElementsByClassName('app-diversion-btnbox dis_block')[0])document.getElementsByClassName('app-diversion-btnbox dis_block')[0].style.display='none';" +
                            "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                            "var list=document.getElementsByClassName('rec-list rec-list-nous com-wrap');" +
                            "var listitem=list[0].getElementsByClassName('rec-list-item');" +
                            "for(var i = 0;i<(listitem.length);i++){" +
                            "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');" +
                            "if(element[0]){" +
                            "listitem[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    // The 100 ms interval runs the large hiding function defined just above. The
                    // functions defined after it get their own 300 ms intervals.
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var list=document.getElementsByClassName('rec-list rec-list-dish com-wrap');" +
                            "var listitem=list[0].getElementsByClassName('rec-list-item');" +
                            "for(var i = 0;i<(listitem.length);i++){" +
                            "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');" +
                            "if(element[0]){" +
                            "listitem[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var savetoappbtn=document.getElementsByClassName('save-to-app-btn');" +
                            "for(var i = 0;i<(savetoappbtn.length);i++){" +
                            "savetoappbtn[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var list=document.getElementsByClassName('dish-info-rec white-bg margin-t1');" +
                            "var listitem=list[0].getElementsByClassName('com-wrap');" +
                            "for(var i = 0;i<(listitem.length);i++){" +
                            "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');" +
                            "if(element[0]){" +
                            "listitem[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var mibox=document.getElementsByClassName('my-xh caipu-center-fantasy');" +
                            "for(var i = 0;i<(mibox.length);i++){" +
                            "mibox[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var mibox=document.getElementsByClassName('pics-my-xh caipu-center-fantasy');" +
                            "for(var i = 0;i<(mibox.length);i++){" +
                            "mibox[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var mibox=document.getElementsByClassName('open-app');" +
                            "for(var i = 0;i<(mibox.length);i++){" +
                            "mibox[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Removes each dish-info-item that contains an element with class ad-padding
                    // and leaves the other items in place.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var list=document.getElementsByClassName('dish-info-item');" +
                            "for(var i = 0;i<(list.length);i++){" +
                            "var listitem=list[i].getElementsByClassName('ad-padding');" +
                            "if(listitem[0]){" +
                            "list[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Removes recommendation items whose container holds an iframe. An item
                    // without the container or an inner div makes element[0] or div[0] undefined
                    // and throws for that tick.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var list=document.getElementsByClassName('rec-list rec-list-nous com-wrap');" +
                            "var listitem=list[0].getElementsByClassName('rec-list-item');" +
                            "for(var i = 0;i<(listitem.length);i++){" +
                            "var element=listitem[i].getElementsByClassName('mip-element mip-layout-container');" +
                            "var div=element[0].getElementsByTagName('div');" +
                            "var iframe=div[0].getElementsByTagName('iframe');" +
                            "if(iframe[0]){" +
                            "listitem[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Removes each pubDishList-item that has any div descendant.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var pubDishList=document.getElementsByClassName('pubDishList-item');" +
                            "for(var i = 0;i<(pubDishList.length);i++){" +
                            "var div=pubDishList[i].getElementsByTagName('div');" +
                            "if(div[0]){" +
                            "pubDishList[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                }
            }
            url = pageUrl;
            if (url != null) {
                // The second host branch, with its own set of hiding scripts.
                if (url.contains("m.xinshipu.com")) {
                    //隐藏不想看到的组件
                    view.loadUrl("javascript:function hideOther1113() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('footer-nav btm')[0])document.getElementsByClassName('footer-nav btm')[0].style.display='none';if(document.getElementsByClassName('fr menu-r')[0])document.getElementsByClassName('fr menu-r')[0].style.display='none';if(document.getElementsByClassName('open-app-btn')[0])document.getElementsByClassName('open-app-btn')[0].style.display='none';if(document.getElementsByClassName('mb30')[0])document.getElementsByClassName('mb30')[0].style.display='none';if(document.getElementsByClassName('openApp')[0])document.getElementsByClassName('openApp')[0].style.display='none';if(document.getElementsByClassName('swiper-slide swiper-slide-active')[0])document.getElementsByClassName('swiper-slide swiper-slide-active')[0].style.display='none';if(document.getElementsByClassName('but1')[1])document.getElementsByClassName('but1')[1].style.display='none';}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // getElementsByTagName returns a live collection, so removing center[0]
                    // shrinks it while i keeps rising. With four centers, one pass removes two of
                    // them (at i = 0 and i = 1, then stops at i = 2 with length 2), and the
                    // following 300 ms ticks remove the rest.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var pm12=document.getElementsByClassName('pm12');" +
                            "var center=pm12[0].getElementsByTagName('center');" +
                            "for(var i = 0;i<(center.length);i++){" +
                            "center[0].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var pm12=document.getElementsByClassName('bpannel mt20 p15');" +
                            "var center=pm12[0].getElementsByTagName('center');" +
                            "for(var i = 0;i<(center.length);i++){" +
                            "center[0].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Removal from a live class collection by index skips items in the same way.
                    // With three crbox elements, one pass removes the first and the third, and the
                    // next tick removes the one that remains.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var crbox=document.getElementsByClassName('crbox');" +
                            "for(var i = 0;i<(crbox.length);i++){" +
                            "crbox[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var crboxt=document.getElementsByClassName('crboxt');" +
                            "for(var i = 0;i<(crboxt.length);i++){" +
                            "crboxt[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var mibox=document.getElementsByClassName('mibox');" +
                            "for(var i = 0;i<(mibox.length);i++){" +
                            "mibox[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Drops list entries whose first div holds an iframe. Entries without a div
                    // throw on div[0] and end that tick early.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var feed_recipe=document.getElementsByClassName('feed-recipe');" +
                            "var li=feed_recipe[0].getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "var div=li[i].getElementsByTagName('div');" +
                            "var iframe=div[0].getElementsByTagName('iframe');" +
                            "if(iframe[0]){" +
                            "li[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var feed_recipe=document.getElementsByClassName('feed-recipe');" +
                            "var menu_content=feed_recipe[0].getElementsByTagName('menu-content');" +
                            "for(var i = 0;i<(menu_content.length);i++){" +
                            "var div=menu_content[i].getElementsByTagName('div');" +
                            "var iframe=div[0].getElementsByTagName('iframe');" +
                            "if(iframe[0]){" +
                            "menu_content[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                }
            }
            url = pageUrl;
            // Also matches a null pageUrl, which is the case in which the handler loads its fixed
            // fallback page. That page therefore gets this script set as well.
            if (url == null || url != null && url.contains("m.meishichina.com")) {
                //隐藏不想看到的组件
                view.loadUrl("javascript:function hideOther1113() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('download')[0])document.getElementsByClassName('download')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('but2')[0])document.getElementsByClassName('but2')[0].style.display='none';if(document.getElementsByClassName('but2')[1])document.getElementsByClassName('but2')[1].style.display='none';if(document.getElementsByClassName('link1')[0])document.getElementsByClassName('link1')[0].style.display='none';if(document.getElementsByClassName('but1')[0]){if(!(document.getElementsByClassName('but1')[0].innerHTML.indexOf('全部菜谱分类')==0))document.getElementsByClassName('but1')[0].style.display='none';}if(document.getElementsByClassName('but1')[1])document.getElementsByClassName('but1')[1].style.display='none';}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
                view.loadUrl("javascript:function hideOther1113() {" +
                        "var insertlist=document.getElementsByClassName('insertlist');" +
                        "for(var i = 0;i<(insertlist.length);i++){" +
                        "insertlist[i].remove();" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
                view.loadUrl("javascript:function hideOther1113() {" +
                        "var ctbox=document.getElementsByClassName('ctbox');" +
                        "for(var i = 0;i<(ctbox.length);i++){" +
                        "ctbox[i].remove();" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
                view.loadUrl("javascript:function hideOther1113() {" +
                        "var crbox=document.getElementsByClassName('crbox');" +
                        "for(var i = 0;i<(crbox.length);i++){" +
                        "crbox[i].remove();" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
                view.loadUrl("javascript:function hideOther1113() {" +
                        "var crboxt=document.getElementsByClassName('crboxt');" +
                        "for(var i = 0;i<(crboxt.length);i++){" +
                        "crboxt[i].remove();" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
                view.loadUrl("javascript:function hideOther1113() {" +
                        "var mibox=document.getElementsByClassName('mibox');" +
                        "for(var i = 0;i<(mibox.length);i++){" +
                        "mibox[i].remove();" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,300);");
            }
            url = pageUrl;
            if (url != null) {
                // The fourth host branch, chosen when the configured host contains this string.
                if (url.contains("m.meishij.net")) {
                    //隐藏不想看到的组件
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var xqlist_item=document.getElementsByClassName('xqlist_item');" +
                            "var additem2=xqlist_item[0].getElementsByClassName('additem2');" +
                            "for(var i = 0;i<(additem2.length);i++){if(i==0||i==1)additem2[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var new_splist_xqm=document.getElementsByClassName('new_splist_xqm');" +
                            "var additem2=new_splist_xqm[0].getElementsByClassName('additem2');" +
                            "for(var i = 0;i<(additem2.length);i++){" +
                            "additem2[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var ads414=document.getElementsByClassName('ads414');" +
                            "var additem2=ads414[0].getElementsByClassName('additem2');" +
                            "for(var i = 0;i<(additem2.length);i++){" +
                            "additem2[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Hides the first ci-title2 under the first ads414. When either is missing,
                    // the lookup throws and that tick does nothing.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var ads414=document.getElementsByClassName('ads414');" +
                            "var title2=ads414[0].getElementsByClassName('ci-title2');" +
                            "title2[0].style.display='none';" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var ads414=document.getElementsByClassName('ads414');" +
                            "var adslist414=ads414[0].getElementsByClassName('adslist414');" +
                            "for(var i = 0;i<(adslist414.length);i++){" +
                            "adslist414[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var con_data_s2_list=document.getElementsByClassName('con_data_s2_list');" +
                            "var li=con_data_s2_list[0].getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "var div=li[i].getElementsByTagName('div');" +
                            "var iframe=div[0].getElementsByTagName('iframe');" +
                            "if(iframe[0]){" +
                            "li[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Hides a c_sbt section when its first h2 begins with either of two headings.
                    // Sections without an h2 are skipped by the length check.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var c_sbt=document.getElementsByClassName('c_sbt');" +
                            "for(var i = 0;i<(c_sbt.length);i++){" +
                            "if(c_sbt[i].getElementsByTagName('h2').length>0){" +
                            "var h2=c_sbt[i].getElementsByTagName('h2');" +
                            "if(h2[0].innerHTML.indexOf('达人推荐')==0){c_sbt[i].style.display='none';}" +
                            "if(h2[0].innerHTML.indexOf('食材小窍门')==0){c_sbt[i].style.display='none';}" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Hides any c_sbt whose whole innerHTML begins with the given label, so
                    // leading markup before the label prevents the match.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var c_sbt=document.getElementsByClassName('c_sbt');" +
                            "for(var i = 0;i<(c_sbt.length);i++){" +
                            "if(c_sbt[i].innerHTML.indexOf('猜你喜欢')==0){" +
                            "c_sbt[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var avatar=document.getElementsByClassName('avatar');" +
                            "for(var i = 0;i<(avatar.length);i++){" +
                            "if(avatar[i])avatar[i].remove();" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Hides the second and third ztitem, indices 1 and 2, in the first ztitemlist.
                    // It throws when there are fewer than three.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "var ztitemlist=document.getElementsByClassName('ztitemlist');" +
                            "var ztitem=ztitemlist[0].getElementsByClassName('ztitem');" +
                            "ztitem[1].style.display='none';" +
                            "ztitem[2].style.display='none';" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                    // Every lookup here is guarded by an existence or length check, so this
                    // function does not throw on pages that lack these elements. bottombaritem
                    // index 4 is the fifth bar item.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "if(document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0])document.getElementsByClassName('mip-element mip-layout-container mip-img-loaded')[0].style.display='none';" +
                            "if(document.getElementById('dda'))document.getElementById('dda').style.display='none';" +
                            "if(document.getElementById('huanxing_app_1'))document.getElementById('huanxing_app_1').style.display='none';" +
                            "if(document.getElementsByClassName('bottom-nav white-bg')[0])document.getElementsByClassName('bottom-nav white-bg')[0].style.display='none';" +
                            "if(document.getElementsByClassName('gdsww')[0])document.getElementsByClassName('gdsww')[0].style.display='none';" +
                            "if(document.getElementsByClassName('gdsw_t')[0])document.getElementsByClassName('gdsw_t')[0].style.display='none';" +
                            "if(document.getElementsByClassName('msj2019_bottom')[0])document.getElementsByClassName('msj2019_bottom')[0].style.display='none';" +
                            "if(document.getElementsByClassName('zt2017_top')[0])document.getElementsByClassName('zt2017_top')[0].style.display='none';" +
                            "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                            "if(document.getElementsByClassName('adw_s1')[0])document.getElementsByClassName('adw_s1')[0].style.display='none';" +
                            "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                            "if(document.getElementsByClassName('dlappbtn')[0])document.getElementsByClassName('dlappbtn')[0].style.display='none';" +
                            "if(document.getElementsByClassName('ydtj_w')[0])document.getElementsByClassName('ydtj_w')[0].style.display='none';" +
                            "if(document.getElementsByClassName('bottombar').length>0){" +
                            "var box=document.getElementsByClassName('bottombar');" +
                            "if(box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4])box[0].getElementsByClassName('bottombaritem bottombaritem_20')[4].style.display='none';}" +
                            "if(document.getElementsByClassName('tjlink tjlink_spe tjlink_long').length>0)document.getElementsByClassName('tjlink tjlink_spe tjlink_long')[0].style.display='none';" +
                            "if(document.getElementsByClassName('adw_s1').length>0){" +
                            "var adws1=document.getElementsByClassName('adw_s1');" +
                            "for(var i = 0;i<(adws1.length);i++){" +
                            "if(adws1[i])adws1[i].remove();" +
                            "}" +
                            "}" +
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,300);");
                }
            }
        }
    }

    /**
     * Delegates to ChromeClient so that the back key and the WebView's own exit from fullscreen
     * share one restore path.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    /**
     * Parses items[0] into pageType first and only then checks items[2]. A failure on items[2]
     * comes too late to undo the assignment. For example, ["2","a","x"] sets pageType to 2, then
     * "x" throws NumberFormatException, which is printed. The value of items[2] itself is
     * discarded.
     */
    public void updatePageType() {
        // a short or non-numeric config keeps pageType as it is when the fetch fails
        try {
            if (items.size() > 0) {
                pageType = Integer.parseInt(items.get(0));
                Integer.parseInt(items.get(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key does the first action that applies: leave fullscreen video, else step back in
     * history, else offer to quit. It returns true for every back press, even when a hidden
     * WebView makes it do nothing. It returns false for other keys so that the caller can handle
     * them.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCustomView()) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                // When the WebView is hidden after a load error, history navigation is skipped, so
                // the press is consumed with no visible effect.
                if (webView.getVisibility() != View.GONE)
                    webView.goBack();
            } else {
                showQuitDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * Filters resource requests against AdFilter and blocks navigation to some addresses and to
     * any non-web scheme.
     */
    public class RequestWebViewClient extends WebViewClient {
        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Lowercasing before the AdFilter checks makes the matching case-insensitive. The
            // lowercased form is also what gets stored and passed on.
            String lowerCaseUrl = url.toLowerCase();
            currentUrl = lowerCaseUrl;
            // An image ad is answered with the bundled placeholder asset as PNG. If the asset
            // cannot be opened, response stays null and WebView loads the original request.
            if (AdFilter.isImageAd(tabActivity, lowerCaseUrl)) {
                WebResourceResponse response = null;
                try {
                    InputStream inputStream = tabActivity.getAssets().open(AdFilter.placeholderImage);
                    response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            if (AdFilter.isBlocked(tabActivity, lowerCaseUrl)) {
                // A blocked request gets a response with no MIME type, encoding or body instead of
                // a network fetch.
                return new WebResourceResponse(null, null, null);
            }
            // The base WebViewClient returns null here, so WebView loads the request itself.
            return super.shouldInterceptRequest(view, lowerCaseUrl);
        }

        /**
         * Returning true stops WebView from loading the URL. A null URL and plain http or https
         * links return false and load normally. The three listed prefixes, and any other scheme
         * such as a tel: or intent: link, return true and are dropped without opening anything.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            if (url.startsWith("cashier.iqiyi.com/cashier/cashier/cashier.html")
                    || url.startsWith("https://blocked-one.example/wwxx/1207ywsb.html")
                    || url.startsWith("http://blocked-two.example/hmwwxx/")) {
                return true;
            }
            try {
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            return false;
        }
    }

    /**
     * Inflates the layout and finds the WebView and the video container. It configures the
     * WebView, installs both clients before any load, and then starts the config fetch that
     * decides the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_layout, container, false);
        videoContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);
        webView = (WebView) layout.findViewById(R.id.webview);
        // 浏览器窗口可以打开js弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缩放
        webView.getSettings().setBuiltInZoomControls(false);
        // Together with the wide viewport and overview mode set next, this fits desktop-width
        // pages to the screen. Zoom stays disabled.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 保存表单数据（用于记住密码）
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);

        // 设置支持js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // Uses tabActivity, which onAttach sets before this method runs. The database lives in an
        // app-private directory named "geolocation".
        webView.getSettings().setGeolocationDatabasePath(tabActivity.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // 打开本地缓存提供JS调用
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This second call replaces the mode set just above, so on API 21 and later the
            // WebView ends in compatibility mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Media may start without a user tap, which lets embedded videos autoplay.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Installs the subclass with page-state handling rather than a plain RequestWebViewClient,
        // so load errors and finished pages update the UI.
        webView.setWebViewClient(new PageStateWebViewClient(this));

        // Must run before loadContent, because the loader thread sends to handler. Running it
        // here, on the main thread, binds it to the main Looper.
        handler = createHandler();
        // The WebView stays blank until the handler receives the config result and loads a page.
        loadContent();
        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() returns the same activity passed in here. The cast fails with
        // ClassCastException if the fragment is hosted by any other activity type.
        tabActivity = (STabActivity) getActivity();
    }
}
