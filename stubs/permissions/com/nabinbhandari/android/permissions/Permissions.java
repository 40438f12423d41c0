/*
 * Stand-in for Permissions of the permissions library com.nabinbhandari.android:permissions,
 * which no registry here serves. Written from what MainActivity calls; see README.md.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks permissions that the app holds. It asks for none itself: the handler's onDenied gets
 * those not granted, and the app asks for them.
 */
public class Permissions {

    /**
     * The rationale argument is ignored here, while the library can show it in a dialog before
     * asking for the permission again.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    /** Titles of the library's rationale and settings dialogs, which this stand-in does not show. */
    public static class Options {
        String rationaleDialogTitle, settingsDialogTitle;

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}
