/*
 * Checks the launch screen. SplashActivity must be the manifest's launcher activity; it checks the
 * network and the app version at StandInServer, then signs a saved user in again and opens the
 * dashboard. When the server reports another version, it offers a download; when there is no
 * network or the settings call fails, it shows a dialog. Each test starts from reset records and
 * the default version.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrilia.fts.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    StandInServer server;
    SharedPref pref;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Link is cleared so a test can show that SplashActivity sets it from the url in the
        // settings answer.
        AppController.Link = null;
        pref = new SharedPref(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER activity. */
    SplashActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zalrilia.fts");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs main-looper work posted up to one second ahead, so the splash's delayed steps have
        // run before any check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void savedUserIsSignedInAgainAndDashboardOpens() throws Exception {
        pref.SaveCredentials("records", "records123", "old-token", "[]");
        // The saved token is old and loggedin is false, so the dashboard may open only after a
        // fresh sign-in.
        pref.Saveloggedin("false");
        SplashActivity activity = start();
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.base, AppController.Link);
        // A newly issued token has replaced the saved one.
        assertNotEquals("bearer old-token", pref.GetAuthorization());
        // The saved "[]" role is replaced by the roles from the server.
        assertEquals("[Central Record Room]", pref.Getrole());
        assertEquals("true", pref.loggedIn());
    }

    @Test
    public void anotherVersionOffersTheUpdateDownload() throws Exception {
        // The server now reports 1.0.1 instead of the 1.0.0 that reset sets.
        server.appVersions.put("File Tracking", "1.0.1");
        SplashActivity activity = start();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Update Available!", dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the update queues a DownloadManager request whose file name carries the
        // offered version.
        DownloadManager.Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/FTS(1.0.1).apk"));
        // No screen opens while the update is offered.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void noNetworkAndServerFailureAreShown() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        // With no active network, the dialog is shown at once, without waiting for a server
        // answer.
        assertEquals("No internet Connection!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With no versions left, the settings call answers 404, and the dialog title shows that
        // status.
        server.appVersions.clear();
        start();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Getting app settings failed: 404 Not Found", dialogTitle());
    }
}
