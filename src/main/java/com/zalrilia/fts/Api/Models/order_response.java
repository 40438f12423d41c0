/*
 * Serves two calls. getOrderData fills code, name and status for the order screen, while
 * UpdateFile's answer is read only for message, which is shown as a toast. Fields that are not
 * filled stay null.
 */
package com.zalrilia.fts.Api.Models;

import com.google.gson.annotations.Expose;

/**
 * An order (ELR or ESR) as getOrderData answers, or the server's word on UpdateFile in message.
 */
public class order_response {
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String status;
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
