/*
 * Holds an officer's id, name and designation name from the answer. Only getters are given, and a
 * field stays null when the answer omits it.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * An officer, as GetCurrentOfficer answers.
 */
public class OfficersModel {
    @Expose
    private Integer id;
    @Expose
    private String name;
    @Expose
    private String designationName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesignationName() {
        return designationName;
    }
}
