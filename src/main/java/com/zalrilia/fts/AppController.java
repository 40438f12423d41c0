/*
 * Keeps app-wide state in static fields and in the single Application instance. That state is the
 * servers' base URLs and the scanned item that the result screens read and
 * ResultScreens.backToMain clears.
 */
package com.zalrilia.fts;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It holds the base URLs of the servers and the item that the last scan
 * picked, which the result screens read.
 */
public class AppController extends Application {

    /** Base URL of the main API, taken from the app-settings answer by SplashActivity. */
    public static String Link;
    /** Base URL of the app-settings server. */
    public static String SettingsLink = "https://files.example/api/";
    /** Base URL of the sign-in server. */
    public static String AuthLink = "https://login.example/";

    /**
     * Set in onCreate, which Android runs before any activity starts, so getInstance is non-null
     * inside activities.
     */
    private static AppController instance;

    /**
     * The code or id that the result screens fetch. When it is null, FileResultActivity fetches
     * nothing.
     */
    public String OrderID;
    public boolean isScan;
    public String type;
    /**
     * Each result screen stores itself here in onCreate.
     */
    public Context currentContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }
}
