/*
 * Carries the username and password given to the setters. There are no getters, so nothing in the
 * class reads them back.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * Body of the sign-in call.
 */
public class loginRequest {
    @Expose
    private String username;
    @Expose
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
