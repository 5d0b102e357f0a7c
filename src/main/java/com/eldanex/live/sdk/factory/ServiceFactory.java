/*
 * Returns a new MessageServiceImpl as a MessageService on each call; no instance is cached or
 * shared.
 */
package com.eldanex.live.sdk.factory;

import com.eldanex.live.sdk.message.MessageService;
import com.eldanex.live.sdk.f.im.MessageServiceImpl;

public class ServiceFactory {
    public static MessageService create(){
        return new MessageServiceImpl();
    }
}
