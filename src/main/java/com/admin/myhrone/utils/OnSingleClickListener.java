/*
 * Click listener that forwards a click to onSingleClick only if more than 1000 ms have passed
 * since the previous click.
 */
package com.admin.myhrone.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;

    abstract public void onSingleClick(View v);
    private long mLastClickTime;


    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The time is recorded even for dropped clicks, so taps less than a second apart keep
        // being ignored.
        mLastClickTime = currentClickTime;
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;
        onSingleClick(v);
    }
}
