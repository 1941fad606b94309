package com.admin.myhrone.utils;

import android.view.View;

/**
 * Compiler-outlined API 23 call; callers check the SDK level first.
 */
public final class MainActivity$$ExternalSyntheticApiModelOutline0 {
    public static void m(View view, int indicators) {
        view.setScrollIndicators(indicators);
    }
}
