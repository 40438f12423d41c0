package com.zalrilia.fts.Api.Models;

/**
 * A file's request log in CvvResponse. No field of it is read.
 */
public class RequestLogModel {
}
