/*
 * Holds one CNIC, which ProfileAdapter shows as one row.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * A CNIC profile kept in a file.
 */
public class ProfileModel {
    @Expose
    private String cnic;

    public String getCnic() {
        return cnic;
    }
}
