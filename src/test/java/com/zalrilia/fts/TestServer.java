/*
 * Shared setup for the Robolectric tests. It keeps one StandInServer for the run and resets it
 * before each test, and it provides a helper that pumps the main looper until an asynchronous
 * condition holds. A second helper signs in through ServerCalls and stores the session. Tests call
 * start first, because it points the app's base URLs at the server, and the other helpers depend
 * on that.
 */
package com.zalrilia.fts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrilia.fts.Api.Models.logResponse;
import com.zalrilia.fts.Api.Models.loginRequest;
import com.zalrilia.fts.Api.ServerCalls;
import com.zalrilia.fts.stubs.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server once for the run, and points the app's base URLs at it. */
final class TestServer {

    /**
     * Kept across tests so the port, and with it the base URL, stays the same; reset restores the
     * records instead.
     */
    static StandInServer server;

    /** The stand-in with its records as at start; AppController.Link is set as SplashActivity sets it. */
    static StandInServer start() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port.
            server = new StandInServer(0);
        }
        server.reset();
        // Only the settings link carries the api/ prefix; the sign-in and main links use the bare
        // base.
        AppController.SettingsLink = server.base + "api/";
        AppController.AuthLink = server.base;
        AppController.Link = server.base;
        return server;
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds and then fails through the assert below, rather than hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Answers arrive from other threads and are posted to the main looper, so the loop
            // idles it and sleeps briefly between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Signs in at the stand-in and stores the session as LoginActivity does. */
    static SharedPref signIn(String username, String password) throws InterruptedException {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        loginRequest request = new loginRequest();
        request.setUsername(username);
        request.setPassword(password);
        ServerCalls.getInstance().LogIn(request, new ServerCalls.OnLoginResult() {
            @Override
            public void onLoggedIn(logResponse model) {
                // Roles are stored in the list's text form, for example [Central Record Room].
                pref.SaveCredentials(username, password, model.getToken(), model.getUser().getRoles().toString());
            }

            // Failures store nothing, so a bad sign-in makes the idleUntil below fail after ten
            // seconds.
            @Override
            public void onLoginFailed() {
            }

            @Override
            public void onRequestFailed(int statusCode, String message) {
            }
        });
        idleUntil(() -> pref.GetLoggedInUser() != null);
        return pref;
    }
}
