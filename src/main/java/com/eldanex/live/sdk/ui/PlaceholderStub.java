/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.eldanex.live.sdk.ui;

class PlaceholderStub {
}
