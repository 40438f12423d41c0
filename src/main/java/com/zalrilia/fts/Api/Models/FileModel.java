/*
 * Holds one file's record as the server returns it: its ids, its descriptive fields and its
 * location, all read through getters only. The id field names the file in UpdateFile and
 * AddDDSProfile. The requestId field is what the file screen shows and what a generated file code
 * carries.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * A file kept in the record room, with the place (hall, row, rack and shelf) where it lies.
 */
public class FileModel {
    /**
     * A boxed Integer, so it stays null when the answer omits it, and String.valueOf then gives
     * the text "null".
     */
    @Expose
    private Integer id;
    @Expose
    private Integer requestId;
    @Expose
    private String fileNo;
    @Expose
    private String section;
    @Expose
    private String serial;
    @Expose
    private String subject;
    @Expose
    private String year;
    @Expose
    private String fileType;
    @Expose
    private String program;
    /**
     * The location parts are text and are shown as received. Only rack and shelf go back to the
     * server when a file is moved.
     */
    @Expose
    private String hallNo;
    @Expose
    private String rowNo;
    @Expose
    private String rackNo;
    @Expose
    private String shelfNo;

    public Integer getId() {
        return id;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public String getFileNo() {
        return fileNo;
    }

    public String getSection() {
        return section;
    }

    public String getSerial() {
        return serial;
    }

    public String getSubject() {
        return subject;
    }

    public String getYear() {
        return year;
    }

    public String getFileType() {
        return fileType;
    }

    public String getProgram() {
        return program;
    }

    public String getHallNo() {
        return hallNo;
    }

    public String getRowNo() {
        return rowNo;
    }

    public String getRackNo() {
        return rackNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }
}
