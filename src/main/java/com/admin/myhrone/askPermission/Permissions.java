package com.admin.myhrone.askPermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runs an action that needs runtime permissions, asking the user for them first when needed.
 */
public class Permissions {

    /**
     * Calls handler.onGranted at once when all permissions are granted. Otherwise opens
     * PermissionsActivity to ask for them, which calls onGranted only if the user grants them all.
     * The rationale, when not null, is shown before asking again after an earlier refusal.
     * options is unused (every caller passes null).
     */
    public static void check(Context context, String[] permissions, String rationale, Object options, PermissionHandler handler) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsActivity.permissionHandler = handler;
                Intent intent = new Intent(context, PermissionsActivity.class);
                intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions);
                intent.putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale);
                context.startActivity(intent);
                return;
            }
        }
        handler.onGranted();
    }
}
