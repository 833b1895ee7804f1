/*
 * Builds one of two POST form bodies, sends it to the api_list_url resource URL and passes the
 * response text to an EssayCallback. The isContent flag chooses the form: true sends grade and
 * title, while false sends grade, the saved cur_search preference, category and a starting count.
 * The request fires when an instance is constructed, and getInstance reuses the static instance
 * while cacheValid is true.
 */
package app.essay;

import android.content.Context;
import android.util.Log;

import app.network.PrefsHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cyvato.caipuzuofa2.R;

public class EssayLoader {
    public static EssayLoader instance;
    public static boolean cacheValid;

    public interface EssayCallback{
        void onResult(String result);
    }

    public EssayLoader(Context context, EssayCallback essayCallback, String title, String grade, String category, int initCount, Boolean isContent) {
        // The URL comes from a string resource.
        String url = context.getString(R.string.api_list_url);
        OkHttpClient client = new OkHttpClient();
        FormBody body;
        // isContent must be non-null, because unboxing a null Boolean here throws
        // NullPointerException. For example, isContent=true with grade "3" and title "Spring"
        // sends NIANJI=3, BIAOTI=Spring and ISCONTENT=true.
        if (isContent) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("NIANJI", grade);
            builder.add("BIAOTI", title);
            builder.add("ISCONTENT", String.valueOf(isContent));
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("NIANJI", grade);
            // The search term is read from stored preferences when the request is built, not
            // passed in, so it must already be saved under cur_search.
            builder.add("SEARCH", PrefsHelper.getString("cur_search"));
            builder.add("FENLEI", category);
            // initCount is sent as decimal text, so 20 becomes "20".
            builder.add("INITCOUNT", Integer.toString(initCount));
            builder.add("ISCONTENT", String.valueOf(isContent));
            body = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.d("SsublistActivity", "onResponse: " + result);
                essayCallback.onResult(result);
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                Log.d("Constraints", "onFailure: " + exception.getMessage());
            }
        });
    }

    // Creates a new loader (and request) unless a cached one is marked valid
    public static EssayLoader getInstance(Context context, EssayCallback essayCallback, String title, String grade, String category, int initCount, Boolean isContent) {
        // A reused instance ignores the new callback and arguments and sends no new request.
        if (instance == null || !cacheValid) {
            instance = new EssayLoader(context, essayCallback, title, grade, category, initCount, isContent);
        }
        return instance;
    }
}
