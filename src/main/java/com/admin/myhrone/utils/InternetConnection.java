/*
 * Receives connectivity broadcasts and asks ConnectivityManager for the active network. It pushes
 * true into the ConnectivityListner singleton only when a network exists and is connected; a null
 * network counts as disconnected.
 */
package com.admin.myhrone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives CONNECTIVITY_ACTION and passes on whether the device is now connected.
 */
public class InternetConnection extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        ConnectivityListner.getInstance().changeState(activeNetwork != null && activeNetwork.isConnected());
    }
}
