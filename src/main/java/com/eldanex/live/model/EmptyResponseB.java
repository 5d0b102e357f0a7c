/*
 * Empty subclass of SimpleResponse; it inherits all parsing unchanged.
 */
package com.eldanex.live.model;

public class EmptyResponseB extends SimpleResponse {
}
