/*
 * Wraps the default EventBus so that registering or unregistering the same object twice has no
 * effect. Each call checks isRegistered first, and a registration that the bus rejects is dropped
 * without an error.
 */
package com.example.myapplication.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * EventBus注册。BaseActivity为每个页面注册，没有@Subscribe方法的页面不注册
 */
public class EventBusUtil {
    private static final EventBusUtil INSTANCE = new EventBusUtil();

    public static EventBusUtil getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // EventBus refuses a subscriber without @Subscribe methods
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
