/*
 * Event payload carrying a single string value.
 */
package com.eldanex.live.sdk.event;

public class EventToken {

    public EventToken(String value) {
        this.value = value;
    }

    public String value;
}
