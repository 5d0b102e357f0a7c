/*
 * Empty subclass of SimpleResponse; only its type differs from SimpleResponse.
 */
package com.eldanex.live.model;

public class EmptyResponseA extends SimpleResponse {
}
