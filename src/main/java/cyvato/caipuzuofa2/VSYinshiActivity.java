/*
 * Shows the privacy text full screen: it reads the asset yinsi.txt as UTF-8 into the text view of
 * the agreement layout, falling back to a fixed error text.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;

// The privacy text, shown from its asset in XieyiActivity's layout, the way it shows the agreement.
public class VSYinshiActivity extends Activity {
    public TextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_xieyi);
        privacyText = findViewById(R.id.txt_agreement);
        // Fallback text, shown if opening or reading the asset throws, because the empty catch
        // leaves this value in place.
        String result = "加载错误";
        try {
            InputStream is = getAssets().open("yinsi.txt");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
        }
        privacyText.setText(result);
    }
}
