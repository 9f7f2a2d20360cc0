package com.ixnotix.smartweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.NetStatusUtil;

/**
 * Registered by a screen for CONNECTIVITY_CHANGE; when the network is gone it shows the
 * network tip (with its "settings" button) over that screen.
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetStatusUtil.getNetStatus(context) && context instanceof FragmentActivity) {
            DialogUtils.showNetworkTip(context, ((FragmentActivity) context).getSupportFragmentManager());
        }
    }
}
