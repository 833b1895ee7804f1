/*
 * Fetches audiobook lists on a new background thread through AudiobookLoader, then moves each
 * result to the handler as a Message: what 1 marks a first load, 2 a load-more and 0 a failure.
 * The handler parses the raw text with SearchItemRepository.parse into the shared results list and
 * reports it through the callback on the handler's thread. setCallback must be called before any
 * result arrives, because the handler calls the callback without checking for null.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.audiobook.Audiobook;
import app.audiobook.AudiobookLoader;

public class NetworkDataLoader {
    /**
     * Every parse reuses this one list, so the list handed to a callback is cleared and refilled
     * by the next load.
     */
    public List<Audiobook> results = new ArrayList<>();

    public Context context;

    public NetworkDataLoader(Context context) {
        this.context = context;
    }

    public static Context getContext(NetworkDataLoader loader) {
        return loader.context;
    }

    /**
     * 接口，回调方法
     */
    public interface ListCallback {
        void onListLoaded(List<Audiobook> items);
        void onMoreLoaded(List<Audiobook> items);
        void onLoadFailed();
    }

    public static ListCallback getCallback(NetworkDataLoader loader) {
        return loader.callback;
    }

    public ListCallback callback;

    public void loadList(final String baseUrl, final String currentGenreCode, final String userString, final String mCurrentTag, final String shownItems) {
        //启动线程
        new Thread(){
            //重写run方法
            public void run(){
                // The five request arguments are passed on unchanged; only the callback decides
                // which message code is sent back.
                AudiobookLoader.getInstance(getContext(NetworkDataLoader.this), new AudiobookLoader.AudiobookCallback() {


                    @Override
                    public void onSuccess(String result) {
                        Log.d("SGetNetworkData", "onResponse: " + result);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = result;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        Message message = Message.obtain();
                        // Both load methods use code 0 for failure, so onLoadFailed cannot tell a
                        // first load from a load-more.
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, baseUrl, currentGenreCode, userString, mCurrentTag, shownItems);
            }
        }.start();




    }

    public void loadMoreList(final String baseUrl, final String currentGenreCode, final String userString, final String mCurrentTag, final String shownItems) {
        //启动线程
        new Thread(){
            //重写run方法
            public void run(){
                AudiobookLoader.getInstance(getContext(NetworkDataLoader.this), new AudiobookLoader.AudiobookCallback() {


                    @Override
                    public void onSuccess(String result) {
                        Log.d("SGetNetworkData", "onResponse: " + result);
                        Message message = Message.obtain();
                        // Code 2 routes the same parsing to onMoreLoaded instead of onListLoaded.
                        message.what = 2;
                        message.obj = result;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, baseUrl, currentGenreCode, userString, mCurrentTag, shownItems);
            }
        }.start();



    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so the
     * loader must be created on a thread with a Looper, and every callback runs there.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Object result=msg.obj;
            List<Audiobook> items;
            switch (msg.what){
                case 0:
                    getCallback(NetworkDataLoader.this).onLoadFailed();
                    break;
                case 1:
                    // msg.obj is set only for codes 1 and 2, which is why only these branches read
                    // it.
                    items=parseList(result.toString());

                    getCallback(NetworkDataLoader.this).onListLoaded(items);
                    break;
                case 2:
                    items=parseList(result.toString());

                    getCallback(NetworkDataLoader.this).onMoreLoaded(items);
                    break;
                default:
                    break;
            }
        }
    };

    public List<Audiobook> parseList(String webpage){


        // Clearing first keeps a new result from being mixed with items from the last call.
        results.clear();
        List<Audiobook> searcherresults = SearchItemRepository.parse(webpage);

        for (int i = 0; i < searcherresults.size(); i++) {
            results.add(searcherresults.get(i));
        }

        return results;
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }
}
