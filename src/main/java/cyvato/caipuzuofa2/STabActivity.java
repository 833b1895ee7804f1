/*
 * Hosts the app's two main tabs in a full-screen, always-on window: a category fragment first and
 * a fragment of links second, paged by a ViewPager tied to a TabLayout. It also registers a
 * receiver for connectivity changes in onCreate and unregisters it in onDestroy, and holds a
 * screen wake lock between onResume and onPause. The settings button opens a dialog whose two
 * buttons both finish the activity, one after opening the system wireless settings. Key presses go
 * to the first fragment before the activity's own handling.
 */
package cyvato.caipuzuofa2;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cyvato.caipuzuofa2.fragment.lazyloadfragment.SFmPagerAdapter;

import java.util.ArrayList;

public class STabActivity extends FragmentActivity {
    public ArrayList<Fragment> fragments =new ArrayList<Fragment>();
    public String[] titles = new String[]{"分类", "我的"};
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public IntentFilter intentFilter;
    public SNetworkChange networkReceiver;
    public PowerManager.WakeLock wakeLock;
    public Button settingsButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below; requesting a window feature after content is set
        // throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        setContentView(R.layout.activity_tab);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//恒亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏 隐藏状态栏
        //注册广播
        intentFilter = new IntentFilter();
        // The receiver hears of network connectivity changes for as long as the activity exists.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new SNetworkChange();
        registerReceiver(networkReceiver, intentFilter);
        //关闭锁屏
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // Created here but held only between onResume and onPause; the acquire and release that
        // follow leave it unheld, so each later acquire is matched by one release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");
        wakeLock.acquire();
        wakeLock.release();
    }



    public final void initViews() {
        //init view pager
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        settingsButton = (Button) findViewById(R.id.settings_button);
        //implementation go to setting
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetworkDialog(STabActivity.this);
            }
        });
        // With a limit of 2 both fragments stay built while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        for (int i=0;i<titles.length;i++) {
            tabLayout.addTab(tabLayout.newTab());
            if (i==0) {
                // Index 0 must stay an SSubFragment, because onKeyDown casts the first fragment to
                // that type.
                fragments.add(new SSubFragment());
            } else {
                fragments.add(new SWebMyTabFragment());
            }
        }
        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Texts are set after setupWithViewPager, which rebuilds the tabs from the adapter, so
        // text set earlier would be lost.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        viewPager.setCurrentItem(0);
    }

    public void showNetworkDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.no_netowrk)
                .setMessage(R.string.network_tips)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        //判断手机系统的版本  即API大于10 就是3.0或以上版本
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                        // The activity closes after handing over to settings, just as it does on
                        // cancel.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();

                    }
                })
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean value = false;
        // 让mainFragment来处理“返回键事件”
        if (fragments != null && fragments.size() >= 1) {
            SSubFragment mf = (SSubFragment) fragments.get(0);
            value =mf.handleBackKey(keyCode, event);
        }

        // 如果mainFragment没有处理“返回键事件”，则由Activity处理；否则,不理会。
        if(value==false)
            return super.onKeyDown(keyCode, event);
        else
            return true;
    }



    //防止锁屏
    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    //锁屏
    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
    }
    //注销广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }
}
