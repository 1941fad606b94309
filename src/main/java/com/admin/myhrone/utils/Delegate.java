package com.admin.myhrone.utils;

import android.app.Activity;

/**
 * The dashboard while it is open, so that switching company can finish it.
 */
public class Delegate {
    public static Activity dashBoardActivity;
}
