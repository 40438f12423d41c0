/*
 * Is read from scanned codes and also written by FileResultActivity's generate button. That button
 * fills all three fields: type 2, the file's requestId as id, and its file number as code.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * The JSON that record-room QR codes carry. Type 1 is a shelf; any other type is a file.
 */
public class listModel {
    @Expose
    private Integer id;
    /**
     * A boxed Integer, so a code without a type leaves it null. Callers check for null before they
     * compare it with 1.
     */
    @Expose
    private Integer type;
    @Expose
    private String code;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
