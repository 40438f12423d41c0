/*
 * Checks how scanned codes are routed. MainActivity starts FullScannerActivity, and the Barcode
 * extra that comes back picks the next screen and sets AppController's OrderID, type and isScan;
 * shelf and file codes open only for a stored role of Central Record Room. The tests also cover
 * the camera-permission path and that the scanner returns what it decodes. Scans are answered
 * through Robolectric's shadow of the activity, so no camera is used, and the helpers scan and
 * answer are shared with RecordRoomTest.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Stores a session, whose role decides which codes the dashboard will open.
     */
    SharedPref pref;

    @Before
    public void setUp() {
        pref = new SharedPref(RuntimeEnvironment.getApplication());
        // CAMERA is granted so the dashboard starts the scanner directly; one test denies it
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
    }

    /** Scans as the dashboard does and gives the name of the screen that opens, or null. */
    static String scan(MainActivity activity, int resultCode, String barcode) {
        activity.tracking.performClick();
        return answer(activity, resultCode, barcode);
    }

    /** Answers the scanner that the activity started, and gives the name of the screen that opens, or null. */
    static String answer(Activity activity, int resultCode, String barcode) {
        // The scanner launch must be the next started intent. It is removed from the queue here,
        // so the later getNextStartedActivity sees only what the result started.
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers the result as if FullScannerActivity had finished, with the code in the Barcode
        // extra.
        shadowOf(activity).receiveResult(scanner, resultCode, new Intent().putExtra("Barcode", barcode));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Short class names start with a dot, for example .TrackingResultActivity.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void eachKindOfCodeOpensItsScreen() {
        // The role is stored in the list's text form, the same form TestServer.signIn stores.
        pref.SaveCredentials("records", "records123", "t", "[Central Record Room]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppController app = AppController.getInstance();

        // A JSON code of type 1 opens the shelf screen with its id, 3, as OrderID, and type 2
        // opens the file screen.
        assertEquals(".ShelveResultActivity", scan(activity, Activity.RESULT_OK, "{\"id\":3,\"type\":1,\"code\":\"S9\"}"));
        assertEquals("3", app.OrderID);
        assertEquals(".FileResultActivity", scan(activity, Activity.RESULT_OK, "{\"id\":1001,\"type\":2,\"code\":\"F-1001\"}"));
        assertEquals("1001", app.OrderID);
        // X-120 is taken as an ELR order: OrderID becomes ELR-120 and type becomes elr. ESR codes
        // are kept as scanned, even with letters after the dash.
        assertEquals(".OrderResultActivity", scan(activity, Activity.RESULT_OK, "X-120"));
        assertEquals("ELR-120", app.OrderID);
        assertEquals("elr", app.type);
        assertEquals(".OrderResultActivity", scan(activity, Activity.RESULT_OK, "ESR-40001"));
        assertEquals("ESR-40001", app.OrderID);
        assertEquals("esr", app.type);
        assertEquals(".OrderResultActivity", scan(activity, Activity.RESULT_OK, "ESR-A7"));
        assertEquals("ESR-A7", app.OrderID);
        assertEquals(".TrackingResultActivity", scan(activity, Activity.RESULT_OK, "APP7"));
        assertEquals("track", app.type);
        // isScan is true after these scans.
        assertTrue(app.isScan);

        // A cancelled scan opens nothing and shows the barcode_error string as a toast.
        assertNull(scan(activity, Activity.RESULT_CANCELED, null));
        assertEquals(activity.getString(R.string.barcode_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordRoomCodesNeedTheRecordRoomRole() {
        pref.SaveCredentials("clerk", "clerk123", "t", "[Data Entry]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Data Entry role makes the dashboard refuse a shelf code with a toast and open
        // nothing.
        assertNull(scan(activity, Activity.RESULT_OK, "{\"id\":3,\"type\":1,\"code\":\"S9\"}"));
        assertEquals("Access Denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantingTheCameraStartsTheScannerWhoseResultIsHandled() {
        // With CAMERA denied, the dashboard first shows a Warning! dialog, whose positive button
        // asks for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.cnic.performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning!", shadowOf(warning).getTitle().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops the intent queued so far, so that answer below reads the scanner started after the
        // grant.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer a permission request by itself, so the result is passed in
        // by hand with request code 1.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(".TrackingResultActivity", answer(activity, Activity.RESULT_OK, "APP7"));
    }

    @Test
    public void scannerReturnsTheDecodedCode() {
        FullScannerActivity scanner = Robolectric.buildActivity(FullScannerActivity.class).setup().get();
        // Only the text and format of the Result are given; its raw bytes and points are null.
        scanner.handleResult(new Result("ESR-40001", null, null, BarcodeFormat.QR_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("ESR-40001", shadowOf(scanner).getResultIntent().getStringExtra("Barcode"));
        // The scanner sets RESULT_OK, puts the text under Barcode, and finishes itself.
        assertTrue(scanner.isFinishing());
    }
}
