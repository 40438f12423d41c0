/*
 * Checks sign-in on LoginActivity and through MainActivity's login dialog against StandInServer.
 * Empty fields are refused before any request, a wrong password shows an error text and stores
 * nothing, and a good one stores username, bearer token and role through SharedPref before moving
 * on. Signing out from the dashboard clears the stored user.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    SharedPref pref;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        pref = new SharedPref(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginScreenRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.btnlogin.performClick();
        assertEquals("enter a username", activity.edtuserid.getError().toString());
        assertEquals("enter a password", activity.edtpass.getError().toString());
        // With both fields empty, both get errors and the button stays enabled, which the test
        // takes to mean no request was started.
        assertTrue("nothing is sent", activity.btnlogin.isEnabled());

        activity.edtuserid.setText("records");
        activity.edtpass.setText("wrong");
        activity.btnlogin.performClick();
        // The txt field is filled only once the server's 401 answer has been handled.
        TestServer.idleUntil(() -> activity.txt.getText().length() > 0);
        assertEquals("Username or password is incorrect!", activity.txt.getText().toString());
        assertNull(pref.GetLoggedInUser());
    }

    @Test
    public void loginScreenStoresTheSessionAndOpensTheDashboard() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.edtuserid.setText("records");
        activity.edtpass.setText("records123");
        activity.btnlogin.performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can take it.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("records", pref.GetLoggedInUser());
        // The stored value is "bearer " followed by the UUID the server issued, which is 36
        // characters of hex digits and dashes.
        assertTrue(pref.GetAuthorization().matches("bearer [0-9a-f-]{36}"));
        // The role is stored in the list's text form.
        assertEquals("[Central Record Room]", pref.Getrole());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dashboardSignsInAndOut() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved session, the welcome title is hidden.
        assertEquals(View.GONE, activity.title.getVisibility());
        activity.login.performClick();
        activity.Save.performClick();
        // Save with an empty password shows a toast and keeps the dialog open.
        assertEquals("enter a password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.alertDialog.isShowing());

        activity.Username.requestFocus();
        activity.Username.setText("records");
        activity.Password.requestFocus();
        activity.Password.setText("records123");
        activity.Save.performClick();
        // The button text turns to Logout only after the server's answer.
        TestServer.idleUntil(() -> activity.login.getText().toString().equals("Logout"));
        assertEquals("Welcome, records", activity.title.getText().toString());
        // loggedIn is kept as the string "true", not as a boolean.
        assertEquals("true", pref.loggedIn());

        activity.login.performClick();
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertNull(pref.GetLoggedInUser());
        assertEquals("Have an account? Login", activity.login.getText().toString());
    }
}
