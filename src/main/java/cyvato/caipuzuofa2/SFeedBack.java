/*
 * Validates on the main thread, then sends asynchronously: an empty message is refused with a
 * hint, and anything else becomes a form POST whose reply text, or a fixed failure message, comes
 * back as a long toast.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Feedback: posts the text and the contact to /feedback on the list API's host and shows the answer.
public class SFeedBack extends Activity implements View.OnClickListener {
    public EditText feedbackText, contactText;
    public Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackText = findViewById(R.id.et_feedback);
        contactText = findViewById(R.id.et_contact);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a message of only spaces counts as empty; the contact may stay empty.
        String text = feedbackText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.feedback_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("text", text)
                .add("contact", contactText.getText().toString().trim())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.get(getString(R.string.api_list_url)).resolve("/feedback")).post(body).build();
        // Each tap sends a new request; the button is not disabled while one is pending.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is shown whatever the status code, so an error page's text also appears
                // as the toast.
                show(response.body().string());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                show("发送失败");
            }
        });
    }

    public void show(final String message) {
        // OkHttp runs callbacks on its own threads, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SFeedBack.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
