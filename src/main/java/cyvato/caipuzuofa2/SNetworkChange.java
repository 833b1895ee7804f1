package cyvato.caipuzuofa2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.network.NetworkUtil;

// Registered for connectivity changes by the web screens: tells the user when the network is lost.
public class SNetworkChange extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a loss is reported; getting the network back shows nothing.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_netowrk, Toast.LENGTH_SHORT).show();
        }
    }
}
