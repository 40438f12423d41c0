/*
 * Carries the shelf id as the request body. It stays null unless setShelfId is called before the
 * call is sent.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * Body of GetDDSFiles: the shelf whose files are listed.
 */
public class ShelveRequestModel {
    @Expose
    private Integer shelfId;

    public void setShelfId(Integer shelfId) {
        this.shelfId = shelfId;
    }
}
