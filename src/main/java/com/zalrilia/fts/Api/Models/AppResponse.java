/*
 * Holds the app-settings answer. Its nested AppStatus carries the version and the base URL of the
 * main API, and getGetAppStatus returns null when the answer lacks that object.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * Answer of the app-settings server: the current app version and the main API's base URL.
 */
public class AppResponse {
    @Expose
    private AppStatus getAppStatus;

    public AppStatus getGetAppStatus() {
        return getAppStatus;
    }

    public static class AppStatus {
        @Expose
        private String appVersion;
        @Expose
        private String url;

        public String getAppVersion() {
            return appVersion;
        }

        public String getUrl() {
            return url;
        }
    }
}
