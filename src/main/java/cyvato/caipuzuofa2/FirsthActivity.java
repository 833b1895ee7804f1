/*
 * Chooses at launch whether to show the privacy dialog, then which splash activity to open, based
 * on a fetched comma-separated config. When a network is available and the "name" preference in
 * "SamSarah" parses to 1 (its default), it dims the window and shows the dialog; otherwise
 * fetching starts at once. Accepting the dialog stores "0" under "name" and fetches, while
 * dismissing it ends the process. fetchConfig works on a worker thread and posts what 0 or -1 to
 * handler, so handler must be set before every fetch.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import common.net.PageFetcher;
import app.network.AppPrefs;
import app.network.NetworkUtil;

import java.util.ArrayList;

public class FirsthActivity extends Activity {
	public String[] lines;
	public ArrayList<String> items = new ArrayList<String>();

	/**
	 * String.split takes a regex and drops trailing empty pieces, so "a,,b,," appends a, "" and b.
	 * A null content throws NullPointerException, which fetchConfig catches as a failure.
	 */
	public void splitIntoItems(String content,String[] lines,String strSeparator) {
		String[] strArray = content.split(strSeparator);
		 for (int i = 0; i < strArray.length; i++) {
			 items.add(strArray[i]);
			 System.out.println(strArray[i]);
		 }
		}
	public String content;
	public String selectedItem = null;
	public XYinsiDialog privacyDialog;
	public Handler handler;
	public int mode = 1;//1为第一次启动

	public final void fetchConfig() {
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					content = PageFetcher.fetchMatch("http://www.backend.example/yingyonghoutai/xiaomihoutai.html","米菜2软件开始(.*?)米菜2软件结束");
					splitIntoItems(content,lines,",");
					// the handler reads fields 0 to 9 and parses 1, 2 and (when 2 is not 0) 3: a shorter or
					// non-numeric config throws here and takes the failed fetch's path
					Integer.parseInt(items.get(1));
					if (Integer.parseInt(items.get(2)) != 0) Integer.parseInt(items.get(3));
					// get(7) and get(9) throw unless at least ten fields exist, so reaching this
					// line lets the handler read indices 0 to 9. Split never yields null pieces,
					// so selectedItem is then set.
					if (items.get(7) != null && items.get(9) != null) selectedItem = items.get(7);
				if (selectedItem == null) msg.what = -1;
				else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -1;
			}
			// The no-argument Handler runs handleMessage on the thread that created it, here the
			// main thread, so it may start activities.
			handler.sendMessage(msg);
		}
	}.start();
}

	public final void restoreWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}
	public void markFirstLaunchDone() {
		SharedPreferences sp = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
		sp.edit().putString("name", "0").commit();
	}

	public final void showPrivacyDialog() {
		View privacyView = getLayoutInflater().inflate(R.layout.yinsi_dialog, null);
		privacyDialog = new XYinsiDialog(this, 0, 0, privacyView, R.style.YinsiDialog
				, new XYinsiDialog.PrivacyDialogClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.rlyt_dismiss:
								privacyDialog.cancel();
								restoreWindowAlpha();
								finish();
								System.exit(0);
								break;
							case R.id.rlyt_quit:
								privacyDialog.cancel();
								restoreWindowAlpha();
								markFirstLaunchDone();
								// The handler must exist before fetchConfig's thread posts to it.
								handler = createResultHandler();
								fetchConfig();

								break;
						}
					}
				});
		privacyDialog.setCancelable(false);

		privacyDialog.show();

	}

	/**
	 * A negative what stores status "0" and opens ShenHeRSplashActivity. Otherwise fields 0, 2, 3,
	 * 7, 8 and 9 go to AppPrefs and field 1 goes to retryCount. Then field 2 of 0 opens
	 * ShenHeRSplashActivity; otherwise field 3 of 1 opens CsjSplashActivity, and any other value
	 * opens ShenHeRSplashActivity. For example, fields 2 and 3 of "1" and "1" give
	 * CsjSplashActivity.
	 */
	public final Handler createResultHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what < 0) {
					AppPrefs.setCsjorgdtstatus("0");
					Intent startMain = new Intent(FirsthActivity.this, ShenHeRSplashActivity.class);
					startActivity(startMain);
					finish();}else {
					if(items !=null){
						AppPrefs.setCsjorgdtstatus(items.get(3));
						AppPrefs.setThreestatus(items.get(2));
						AppPrefs.setFirststatus(items.get(0));
						AppPrefs.setEighturl(items.get(7));
						AppPrefs.setNiceurl(items.get(8));
						AppPrefs.setTenurl(items.get(9));
						int cishu = Integer.parseInt(items.get(1));
						SApplicationController.retryCount =cishu;
						SharedPreferences sp = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
						// "duqu" stays "0" until the first successful config, so both count keys
						// keep that first field 1 and later fetches leave them unchanged.
						int duqu = Integer.parseInt(sp.getString("duqu","0"));
						if (duqu ==0) {
							SharedPreferences.Editor editor = sp.edit();
							editor.putString("cishuvalue",items.get(1));
							editor.putString("jdjmcishuvalue",items.get(1));
							editor.putString("duqu","1");
							editor.commit();
						}
					}
					Intent startMain;
					int isCSJorGDT = Integer.parseInt(items.get(2));
					if (isCSJorGDT == 0) {
						startMain = new Intent(FirsthActivity.this, ShenHeRSplashActivity.class);

					} else {
						int status = Integer.parseInt(items.get(3));

						if (status == 1){
							startMain = new Intent(FirsthActivity.this, CsjSplashActivity.class);
						}

						else {
							startMain = new Intent(FirsthActivity.this, ShenHeRSplashActivity.class);
						}

					}
					startActivity(startMain);
					finish();
				}

			}
		};
	}

	public void dimWindow() {
		//设置透明度
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.6f;
		this.getWindow().setAttributes(lp);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insilauch);
		if (NetworkUtil.isNetworkAvailable(FirsthActivity.this)) {
			SharedPreferences sp = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
			mode = Integer.parseInt(sp.getString("name","1"));
			if (mode == 1){
				dimWindow();
				showPrivacyDialog();
			}else {
				handler = createResultHandler();
				fetchConfig();
			}
		} else {

			Toast.makeText(getApplicationContext(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
		}
	}



}
