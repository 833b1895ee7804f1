/*
 * Application subclass that holds process-wide state: static references to itself, a lazily built
 * Volley request queue and image loader, a fixed thread pool for background work, and a
 * main-thread handler. onCreate publishes the static references first and then reads preferences
 * through them. It then starts tracking the foreground activity through lifecycle callbacks and
 * installs the crash handler and the thread pool. Until onCreate has run, the static getters
 * return null.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import crash.CrashHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.fragment.SLruBitmapCache;

public class SApplicationController extends Application {
    public static SApplicationController instance;
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> {
            layout.setPrimaryColorsId(R.color.stm_primary, R.color.white);
            return new WaveSwipeHeader(ctx);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) ->{
            ClassicsFooter footer = new ClassicsFooter(ctx);
            footer.setDrawableSize(20);
            return footer;
        });
    }
    public boolean debugMode;
    public ArrayList listItems= new ArrayList();
    public boolean foreground;
    public int sessionCount;
    public boolean paused;
    public boolean started;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    public static Context appContext;
    public static SApplicationController application;
    public static int retryCount=2;
    /**
     * One hour: 1000 ms × 60 × 60 = 3,600,000 ms.
     */
    public static long cacheExpiryMillis=1000 * 60 * 60 ;
    /**
     * Created during class initialization, so it posts to the looper of the thread that first
     * loads this class.
     */
    public static Handler mainHandler = new Handler();
    public static SApplicationController getInstance() {
        return instance;
    }

    public static SApplicationController getAppFromContext() {
        // Relies on appContext being set in onCreate; the application context is this Application
        // object, which is what makes the cast valid.
        return (SApplicationController) appContext;
    }

    public static SApplicationController getApp() {
        return application;
    }

    public static SharedPreferences getSharedPrefs() {
        // Goes through appContext, so calling it before onCreate assigns appContext throws a
        // NullPointerException.
        return getAppFromContext().getSharedPreferences("share.pref",MODE_PRIVATE);
    }

    public static Context getContext(){
        return instance;
    }

    public void attachContext(Context base){

    }


    /**
     * shutdownNow interrupts running tasks and makes later execute calls throw, which
     * executeBackground recovers from by building a new pool.
     */
    public void shutdownThreadPool(){threadPool.shutdownNow();}
    public void cleanUp(){}


    public static void postToMainThread(Runnable runnable){
        mainHandler.post(runnable);
    }
    public final void registerActivityCallbacks() {
        // currentActivity follows the created or resumed activity and is cleared on pause, so
        // getCurrentActivity returns null between one activity pausing and the next resuming.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    public ImageLoader getImageLoader() {
        // Ensures requestQueue exists before the ImageLoader is built on it; on the first call it
        // would otherwise still be null.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this.requestQueue, new SLruBitmapCache());
        }
        return this.imageLoader;
    }



    public int getSessionCount(){
        return sessionCount;
    }


    public ArrayList getListItems(){return listItems;}

    public RequestQueue getRequestQueue() {
        // Created on first use from the application context and reused by every later call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }


    public Activity getCurrentActivity(){
        return currentActivity;
    }

    public ExecutorService threadPool;
    public void executeBackground(Runnable runnable) {
        // If the pool is null or shut down, execute throws; the catch replaces it with a new pool
        // of one thread per available processor and retries the runnable once.
        try {
            threadPool.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            threadPool.execute(runnable);
        }
    }

    public Activity currentActivity;
    @Override
    public void onCreate() {
        super.onCreate();
        // Both must be set before getSharedPrefs below, which reads through appContext.
        SApplicationController.application = this;
        appContext = getApplicationContext();
        // The eye-shield switch is read here, but its value is not used.
        getSharedPrefs().getBoolean("sp_key_eye_shield_switch", false);

        registerActivityCallbacks();
        loadEyeShieldSetting();

        // Routes exceptions from threads that have no handler of their own to the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler.getAppExceptionHandler(this));
        instance=this;
        // Pool size equals the processor count, e.g. 8 threads on an 8-core device.
        threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        BaseActivity.setSuppressTracking(true);
    }

    /** Reads the eye-shield switch; the value is not used. */
    public void loadEyeShieldSetting() {
        getSharedPrefs().getBoolean("sp_key_eye_shield_switch", false);
    }


}
