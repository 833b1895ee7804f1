/*
 * Shows a full-screen page with no title bar that keeps the screen on and, once created, fills its
 * text view from a bundled text asset. A main-thread handler takes messages with what 0, logs
 * their payload and passes its text to handleResult. handleResult cuts an address out of that text
 * and loads it into the web view, and loads a fixed default address if anything in that step
 * throws. The timer is cancelled when the activity is destroyed.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class XieyiActivity extends Activity {

    public WebView webView;

    ArrayList<String> data = new ArrayList<String>();
    ArrayList<String> data1 = new ArrayList<String>();
    ArrayList<Integer> data2 = new ArrayList<Integer>();

    /**
     * 剩余时间
     */
    public int totalSeconds = 5 * 60;
    /**
     * 定时器
     */
    private Timer timer = new Timer();
    /**
     * 时间更新Handler
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                int minutes = totalSeconds / 60 % 60;
                int seconds = totalSeconds % 60;
            }
        }
    };

    List<List<String>> group = new ArrayList<List<String>>();
    public ArrayList<String> items = new ArrayList<>();

    public LinearLayout xiala = null;

    public TextView agreementText;
    /**
     * handleResult loads this default address whenever pulling an address out of the response
     * throws.
     */
    public String httpUrl = "https://h5.163.bilibili.com/category/list";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, and msg.obj must be non-null because toString is called on
            // it.
            if (msg.what == 0) {
                Log.e("----------------", msg.obj.toString());
                handleResult(msg.obj.toString());
            }


        }
    };

    // 从返回内容中截取地址并加载，失败时加载默认地址
    public final void handleResult(String result) {
        try {
            // The start index lies 85 characters past the first marker and the end index is at the
            // second marker. If the second marker is absent, indexOf gives -1, substring throws,
            // and the catch below loads httpUrl instead.
            String url = result.substring(result.indexOf("\u83bd\u5362\u9225\u6a0f\ue7ca\ue224??1\u732b\u9646\u7089\u76f2\u7984\u9732\u8302\u9a74?????????????????????????????????\u8302\u9a74?????????????????????????????????")
                    + 85,
                    result.indexOf("\u83bd\u5362\u9225\u6a0f\ue7ca\ue224??1\u732b\u9646\u7089\u76f2\u7984\u9732\u83bd\u7984\u9225\u6e8d\u03b2\u6fd3\u62f7?"));
            webView.loadUrl("http://" + url);
        } catch (Exception e) {
            webView.loadUrl(httpUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, which is why the layout is set
        // only after the window flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_xieyi);
        loadAgreement();
    }
    public final void loadAgreement() {
        agreementText = findViewById(R.id.txt_agreement);
        // This text stays on screen if the asset cannot be opened or read, since the catch below
        // swallows the error.
        String result = "加载错误";
        try {
            InputStream is = getAssets().open("argeement.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The asset bytes are decoded as UTF-8.
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
        }

            agreementText.setText(result);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A Timer runs its own background thread, and cancelling it here ends that thread together
        // with the activity.
        timer.cancel();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
