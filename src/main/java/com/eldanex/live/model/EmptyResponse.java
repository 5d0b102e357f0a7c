/*
 * Adds nothing to SimpleResponse and parses exactly as SimpleResponse does.
 */
package com.eldanex.live.model;

public class EmptyResponse extends SimpleResponse {
}
