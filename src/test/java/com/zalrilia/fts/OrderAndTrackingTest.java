/*
 * Checks the order and tracking result screens against StandInServer. The code placed in
 * AppController.OrderID before launch is fetched, and the screen shows its code, name and status;
 * an unknown code instead shows a failure dialog whose Ok opens MainActivity.
 * TrackingResultActivity is passed as a subclass of OrderResultActivity, so both helpers read the
 * same code, name and status fields on either screen.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderAndTrackingTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the server's initial records.
        TestServer.start();
    }

    static String shown(Class<? extends OrderResultActivity> screen, String code) throws Exception {
        // The screen reads its code from the shared AppController, so the code must be set before
        // the activity is built.
        AppController.getInstance().OrderID = code;
        OrderResultActivity activity = Robolectric.buildActivity(screen).setup().get();
        // The answer is handled on the main looper, so the looper is run until the name field is
        // filled.
        TestServer.idleUntil(() -> activity.name.length() > 0);
        return activity.code.getText() + " " + activity.name.getText() + " " + activity.status.getText();
    }

    /** The failure dialog's title; its Ok opens the dashboard. */
    static String failure(Class<? extends OrderResultActivity> screen, String code) throws Exception {
        AppController.getInstance().OrderID = code;
        OrderResultActivity activity = Robolectric.buildActivity(screen).setup().get();
        // The failure dialog opens only after the server's answer, so this waits for it.
        AlertDialog dialog = RecordRoomTest.shownDialog();
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so the looper is idled before
        // the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return title;
    }

    @Test
    public void orderScreenShowsTheOrder() throws Exception {
        assertEquals("ELR-120 Ayesha Khan Dispatched", shown(OrderResultActivity.class, "ELR-120"));
        // The records hold no order ESR-5, so the server answers 404, and the dialog title shows
        // that status.
        assertEquals("Getting order ESR-5 failed: 404 Not Found", failure(OrderResultActivity.class, "ESR-5"));
    }

    @Test
    public void trackingScreenShowsTheApplication() throws Exception {
        assertEquals("APP7 Sara Malik Under Review", shown(TrackingResultActivity.class, "APP7"));
        // APP8 has no application record, so the same 404 path is taken.
        assertEquals("Getting application APP8 failed: 404 Not Found", failure(TrackingResultActivity.class, "APP8"));
    }
}
