package com.zalrilia.fts.Api.Models;

/**
 * Answer of the calls that only report success. No field of it is read.
 */
public class ResponseModel {
}
