package com.zalrilia.fts.Api.Models;

/**
 * Body of CreateApplicationLog, which the app does not send.
 */
public class StatusUpdateModel {
}
