package com.zalrilia.fts.Api.Models;

/**
 * A file's movement log in CvvResponse. No field of it is read.
 */
public class LogsModel {
}
