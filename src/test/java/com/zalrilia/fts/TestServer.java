package com.zalrilia.fts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrilia.fts.stubs.StandInServer;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server once for the run, and points the app's base URLs at it. */
final class TestServer {

    static StandInServer server;

    /** The stand-in with its records as at start; AppController.Link is set as SplashActivity sets it. */
    static StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer(0);
        }
        server.reset();
        AppController.SettingsLink = server.base + "api/";
        AppController.AuthLink = server.base;
        AppController.Link = server.base;
        return server;
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
