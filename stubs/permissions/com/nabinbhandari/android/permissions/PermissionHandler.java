/*
 * Stand-in for PermissionHandler of the permissions library com.nabinbhandari.android:permissions,
 * which no registry here serves. Written from what MainActivity calls; see README.md.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Told by Permissions.check whether every asked permission is granted. */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /** Gets the asked permissions that are not granted. */
    public abstract void onDenied(Context context, ArrayList<String> deniedPermissions);
}
