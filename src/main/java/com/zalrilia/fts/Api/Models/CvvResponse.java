/*
 * Holds one parsed API response for Gson: each field is filled from the JSON key named in its
 * @SerializedName, so a payload may carry a single file, a list of files, profiles, logs or
 * request logs, and any key absent from the JSON leaves its field null. The getters and setters
 * only read and replace these references.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CvvResponse {
    @SerializedName("file")
    @Expose
    private FileModel file;
    @SerializedName("profileList")
    @Expose
    private List<ProfileModel> profileList;
    @SerializedName("logs")
    @Expose
    private List<LogsModel> logs;
    @SerializedName("requestLogs")
    @Expose
    private List<RequestLogModel> requestLogs;
    /**
     * The JSON key is "List" with a capital L, not the field name, so the field can be renamed but
     * changing this string stops the list from being parsed.
     */
    @SerializedName("List")
    @Expose
    private List<FileModel> fileModelList;


    public List<FileModel> getFileModelList() {
        return fileModelList;
    }

    public void setFileModelList(List<FileModel> fileModelList) {
        this.fileModelList = fileModelList;
    }

    public FileModel getFile() {
        return file;
    }

    public void setFile(FileModel file) {
        this.file = file;
    }

    public List<ProfileModel> getProfileList() {
        return profileList;
    }

    public void setProfileList(List<ProfileModel> profileList) {
        this.profileList = profileList;
    }

    public List<LogsModel> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsModel> logs) {
        this.logs = logs;
    }

    public List<RequestLogModel> getRequestLogs() {
        return requestLogs;
    }

    public void setRequestLogs(List<RequestLogModel> requestLogs) {
        this.requestLogs = requestLogs;
    }
}
