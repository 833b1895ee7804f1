/*
 * Sends one POST request with five form fields to the URL in the api_list_url string resource and
 * passes the raw response text to an AudiobookCallback. The request starts inside the constructor,
 * so creating a loader is what triggers the network call. getInstance wraps this with a static
 * instance that is reused only while the static cacheValid flag is true. Results arrive on
 * OkHttp's background thread, not on the caller's thread.
 */
package app.audiobook;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cyvato.caipuzuofa2.R;

public class AudiobookLoader {
    public static AudiobookLoader instance;
    /**
     * This flag is shared by all callers. While it is true and an instance exists, getInstance
     * sends no request at all.
     */
    public static boolean cacheValid;

    public interface AudiobookCallback{
        void onSuccess(String result);

        void onFailure();
    }

    public AudiobookLoader(Context context, AudiobookCallback audiobookCallback, String firstCategory, String secondCategory, String thirdCategory, String status, String initCount) {
        String url = context.getString(R.string.api_list_url);
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("firstfenlei", firstCategory);
        builder.add("secondfenlei", secondCategory);
        builder.add("threefenlei", thirdCategory);
        builder.add("zhuangtai", status);
        builder.add("initcount", initCount);
        FormBody body = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        // enqueue is asynchronous, so the constructor returns before any result exists. onSuccess
        // or onFailure fires later on an OkHttp worker thread, so callbacks that touch views must
        // switch to the main thread.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse fires for any HTTP status, so error pages also reach onSuccess as
                // text. string() reads the whole body into memory.
                String result = response.body().string();
                Log.d("TingshuLab", "onResponse: " + result);
                audiobookCallback.onSuccess(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                audiobookCallback.onFailure();
            }
        });
    }

    // Creates a new loader (and request) unless a cached one is marked valid
    public static AudiobookLoader getInstance(Context context, AudiobookCallback audiobookCallback, String firstCategory, String secondCategory, String thirdCategory, String status, String initCount) {
        // When a valid cached instance is returned, the new callback and the category arguments
        // are discarded and no new request is sent.
        if (instance == null || !cacheValid) {
            instance = new AudiobookLoader(context, audiobookCallback, firstCategory, secondCategory, thirdCategory, status, initCount);
        }
        return instance;
    }
}
