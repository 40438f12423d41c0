/*
 * Holds the code, name and status that TrackingResultActivity passes to the order screen's show
 * method. Fields missing from the answer stay null.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * An application as gettrackRecord answers, with its current status.
 */
public class track_response {
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
