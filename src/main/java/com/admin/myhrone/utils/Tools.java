/*
 * Holds one loading dialog per instance, built in the constructor around a bare ProgressBar, plus
 * static helpers that screens call directly: debug logging, toasts, the status bar colour, the
 * soft keyboard, word capitalising, Glide image loading and reading the device's Android ID.
 * showLoading and stopLoading each check isShowing first, so repeated or unpaired calls leave the
 * dialog in the requested state.
 */
package com.admin.myhrone.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.admin.myhrone.R;
import com.bumptech.glide.Glide;

/**
 * Small helpers the screens share, and a loading dialog per instance.
 */
public class Tools {
    /**
     * Built once and reused, so every show and dismiss on this instance acts on the same dialog,
     * tied to the Context given to the constructor.
     */
    private final Dialog loadingDialog;

    public Tools(Context context) {
        loadingDialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects requestWindowFeature once
        // content has been set.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(context));
        // Back and outside taps cannot close it; since the field is private, stopLoading is the
        // only way to hide it.
        loadingDialog.setCancelable(false);
    }

    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * type is VariableBag.ERROR (1) or VariableBag.SUCCESS (2); errors stay on screen longer.
     */
    public static void toast(Context context, String message, int type) {
        // A null context returns quietly instead of failing inside Toast.makeText.
        if (context == null) {
            return;
        }
        // Any type other than ERROR, including SUCCESS or an unknown code, gets the short
        // duration.
        Toast.makeText(context, message, type == VariableBag.ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void setSystemBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With nothing focused there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * "SOUND SETTINGS" and "sound settings" both give "Sound Settings".
     */
    public static String toCamelCase(String text) {
        // A character is upper-cased when it starts the text or follows whitespace, and
        // lower-cased otherwise, so "hi  there" becomes "Hi  There", an empty text gives an empty
        // string, and a null text throws here.
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            builder.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImageOriginal(Context context, ImageView imageView, int drawable) {
        Glide.with(context).load(drawable).into(imageView);
    }

    public static String getDeviceID(Context context) {
        // Read from the secure settings on every call; nothing is cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
