/*
 * Holds the sign-in answer. ServerCalls.LogIn treats an answer without a token as a refused
 * sign-in and does not pass it to onLoggedIn.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer of the sign-in call: the token for later calls and the signed-in user.
 */
public class logResponse {
    @Expose
    private String token;
    @Expose
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    /**
     * roles stays null when the answer omits the list.
     */
    public static class User {
        /** Names of the user's roles, such as "Central Record Room". */
        @Expose
        private List<String> roles;

        public List<String> getRoles() {
            return roles;
        }
    }
}
