/*
 * Static helpers for the result screens. Neither helper finishes the calling activity; both start
 * MainActivity above it.
 */
package com.zalrilia.fts;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

/**
 * What the file, order and tracking screens share: the failure dialog and the way back to the
 * dashboard, as ShelveResultActivity has them.
 */
final class ResultScreens {

    private ResultScreens() {
    }

    /** Shows the server's failure as the title of a dialog whose Ok opens MainActivity. */
    static void showFailure(Activity activity, String title) {
        // Not cancelable, so Back or a tap outside cannot close the dialog; Ok is the only way
        // out.
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }).show();
    }

    /** Clears the scanned item, so MainActivity does not start with it still set, and opens it. */
    static void backToMain(Activity activity) {
        AppController.getInstance().OrderID = null;
        AppController.getInstance().isScan = false;
        AppController.getInstance().type = null;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
