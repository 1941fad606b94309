package com.admin.myhrone.askPermission;

/**
 * Callback for Permissions.check: onGranted runs once every requested permission is granted.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();
}
