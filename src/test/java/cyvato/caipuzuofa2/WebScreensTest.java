/*
 * Tests the web recipe tab screen, its "我的" pages, the feedback form and SWebActivity under
 * Robolectric against the local backend. setUp reads a comma-separated field list from a backend
 * page, and the tests check the loaded URLs and title texts against those fields instead of fixed
 * values. openTabs waits until the first tab's WebView has loaded a URL, and most tests then act
 * on that WebView's shadow. Tests that need a different config point the proxy at a second server,
 * then stop it and call TestBackend.start in finally so that later tests use the normal data
 * again.
 */
package cyvato.caipuzuofa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;

import common.net.PageFetcher;
import server.BackendServer;

// Issue 4: the web recipe screen (STabActivity), its "我的" pages, feedback and SWebActivity.
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Fields as the tests use them: 0 is the saved status, 5 is the number of title pairs n, 6 +
     * 2i is the title of pair i and 7 + 2i its URL, so fields[7] is the first pair's URL and also
     * the default page.
     */
    String[] fields;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Takes the text between the two markers on the backend page and splits it at every comma.
        fields = PageFetcher.fetchMatch("http://www.backend.example/yingyonghoutai/xiaomihoutai.html",
                "米菜2软件开始(.*?)米菜2软件结束").split(",");
    }

    // Opens the tab screen and waits until the "分类" page has loaded the configured URL.
    STabActivity openTabs() {
        STabActivity a = Robolectric.buildActivity(STabActivity.class).setup().get();
        SSubFragment f = (SSubFragment) a.fragments.get(0);
        // Waits for both conditions, since the fragment's WebView and its first load only come
        // after the config fetch.
        TestBackend.await(() -> f.webView != null && shadowOf(f.webView).getLastLoadedUrl() != null);
        return a;
    }

    static String asset(Context c, String name) throws Exception {
        try (InputStream in = c.getAssets().open(name)) {
            // The \A delimiter makes the whole stream one token; an empty asset makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void tabsAndTheConfiguredPage() {
        STabActivity a = openTabs();
        assertEquals(2, a.tabLayout.getTabCount());
        assertEquals("分类", a.tabLayout.getTabAt(0).getText().toString());
        assertEquals("我的", a.tabLayout.getTabAt(1).getText().toString());
        SSubFragment f = (SSubFragment) a.fragments.get(0);
        assertEquals("https://" + fields[7], shadowOf(f.webView).getLastLoadedUrl());
        // The status field is saved under "status1" in the "yemian" preferences.
        assertEquals(fields[0], a.getSharedPreferences("yemian", Context.MODE_PRIVATE).getString("status1", null));
    }

    @Test
    public void aStatusThatIsNoNumberStillLoadsTheConfiguredPage() throws Exception {
        // Serves a config whose status is not a number; the page still has to load, and must not
        // be skipped or cause a crash.
        BackendServer other = TestBackend.proxyConfig(config -> config.addProperty("status", "on"));
        try {
            STabActivity a = openTabs();
            assertEquals("https://" + fields[7], shadowOf(((SSubFragment) a.fragments.get(0)).webView).getLastLoadedUrl());
        } finally {
            other.stop();
            // Resets the proxy to the shared server for the tests that follow.
            TestBackend.start();
        }
    }

    @Test
    public void adRequestsGetThePlaceholderOrNothing() throws Exception {
        STabActivity a = openTabs();
        SSubFragment f = (SSubFragment) a.fragments.get(0);
        WebViewClient client = shadowOf(f.webView).getWebViewClient();
        String ad = null;
        for (String line : asset(a, "adblock.txt").split("\n")) {
            // Uses the first line that is neither blank nor a # comment as the ad host.
            if (ad == null && !line.trim().isEmpty() && !line.startsWith("#")) ad = line.trim();
        }
        // An image from an ad host gets a PNG response with at least one byte of data.
        WebResourceResponse image = client.shouldInterceptRequest(f.webView, "http://" + ad + "/pic/Banner.PNG");
        assertEquals("image/png", image.getMimeType());
        assertTrue(image.getData().read() >= 0);
        WebResourceResponse blocked = client.shouldInterceptRequest(f.webView, "http://" + ad + "/show.js");
        // Other ad requests get a response with no type and no data, which blocks the request.
        assertNull(blocked.getMimeType());
        assertNull(blocked.getData());
        // null tells the WebView to load the request itself, so the configured site's pages are
        // not intercepted.
        assertNull(client.shouldInterceptRequest(f.webView, "https://" + fields[7] + "/pic/dish.png"));
    }

    @Test
    public void backGoesBackOrAsksToQuit() {
        STabActivity a = openTabs();
        ShadowWebView web = shadowOf(((SSubFragment) a.fragments.get(0)).webView);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.setCanGoBack(true);
        // While the WebView can go back, Back goes back once and no quit dialog is shown.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
        web.setCanGoBack(false);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog && dialog.isShowing());
        // Dismissing the quit dialog closes it and leaves the activity running.
        dialog.findViewById(R.id.rlyt_dismiss).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void networkDialogAndLostNetwork() {
        STabActivity a = openTabs();
        a.settingsButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.network_tips), shadowOf(dialog).getMessage().toString());
        // Removes the active network before the broadcast, so the receiver sees no connection and
        // shows the toast.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(a.getMainLooper()).idle();
        assertEquals(a.getString(R.string.no_netowrk), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTabRowsOpenTheirPages() throws Exception {
        STabActivity a = openTabs();
        View root = ((SWebMyTabFragment) a.fragments.get(1)).rootView;
        int[] rows = {R.id.agreement_layout, R.id.privacy_layout, R.id.feedback_layout};
        Class<?>[] pages = {XieyiActivity.class, VSYinshiActivity.class, SFeedBack.class};
        // Rows and pages go in pairs: each click must start the activity at the same index.
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        XieyiActivity agreement = Robolectric.buildActivity(XieyiActivity.class).setup().get();
        // The agreement screen shows the whole asset file unchanged.
        assertEquals(asset(a, "argeement.txt"), agreement.agreementText.getText().toString());
        VSYinshiActivity privacy = Robolectric.buildActivity(VSYinshiActivity.class).setup().get();
        assertEquals(asset(a, "yinsi.txt"), privacy.privacyText.getText().toString());
    }

    @Test
    public void feedbackNeedsTextAndReachesTheBackend() {
        SFeedBack fb = Robolectric.buildActivity(SFeedBack.class).setup().get();
        fb.contactText.setText("qq 12345");
        // Sends with empty feedback text, which only shows the hint toast.
        fb.sendButton.performClick();
        assertEquals(fb.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        fb.feedbackText.setText("红烧肉的步骤少了一步");
        fb.sendButton.performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast().contains("红烧肉的步骤少了一步"));
        // The toast that arrives after the send holds both the feedback text and the contact.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("qq 12345"));
    }

    @Test
    public void webActivityBuildsATitlePerPairAndLoadsTheTapped() {
        SWebActivity w = Robolectric.buildActivity(SWebActivity.class).setup().get();
        // n is the number of title/URL pairs, so the title bar gets one title view for each pair.
        int n = Integer.parseInt(fields[5]);
        TestBackend.await(() -> w.titleBar.getChildCount() == n);
        assertEquals("http://" + fields[7], shadowOf(w.webView).getLastLoadedUrl());
        for (int i = 0; i < n; i++) {
            assertEquals(fields[6 + 2 * i], ((TextView) w.titleBar.getChildAt(i)).getText().toString());
        }
        STitleView last = (STitleView) w.titleBar.getChildAt(n - 1);
        last.performClick();
        // Pair n − 1 has its URL at 7 + 2(n − 1) = 5 + 2n.
        assertEquals("http://" + fields[5 + 2 * n], shadowOf(w.webView).getLastLoadedUrl());
        // The tapped title turns black and the others stay white.
        assertEquals(Color.BLACK, last.getCurrentTextColor());
        assertEquals(Color.WHITE, ((STitleView) w.titleBar.getChildAt(0)).getCurrentTextColor());
        // −2 is WebViewClient.ERROR_HOST_LOOKUP; the error hides the WebView and shows the title
        // text and settings button.
        shadowOf(w.webView).getWebViewClient().onReceivedError(w.webView, -2, "down", "http://" + fields[7]);
        assertEquals(View.VISIBLE, w.titleText.getVisibility());
        assertEquals(View.VISIBLE, w.settingsButton.getVisibility());
        assertEquals(View.GONE, w.webView.getVisibility());
    }

    @Test
    public void webActivityWithANoticeWithoutColonLoadsThePageWithNoTitles() throws Exception {
        // A notice without a colon gives no pairs, so no titles are added but the default page
        // still loads.
        BackendServer other = TestBackend.proxyConfig(config -> config.addProperty("notice", "欢迎使用菜谱做法"));
        try {
            SWebActivity w = Robolectric.buildActivity(SWebActivity.class).setup().get();
            TestBackend.await(() -> shadowOf(w.webView).getLastLoadedUrl() != null);
            assertEquals("http://" + fields[7], shadowOf(w.webView).getLastLoadedUrl());
            assertEquals(0, w.titleBar.getChildCount());
        } finally {
            other.stop();
            TestBackend.start();
        }
    }
}
