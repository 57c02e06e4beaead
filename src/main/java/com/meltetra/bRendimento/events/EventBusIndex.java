/*
 * Gives EventBus a prebuilt subscriber index: a static map from subscriber class to its subscriber
 * method entries, filled once when the class loads. Only BaseActivity is registered, with one
 * method taking BannerController events and one taking UpdateAvailableEvent. getSubscriberInfo
 * returns that entry, and null for any other class.
 */
package com.meltetra.bRendimento.events;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import com.meltetra.bRendimento.activity.BaseActivity;

public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos;

    // Subscriber methods of BaseActivity, delivered on the main thread as sticky events
    static {
        subscriberInfos = new HashMap<Class<?>, SubscriberInfo>();

        // The true after BaseActivity lets EventBus check its superclasses too. The method names
        // here must match BaseActivity's methods exactly.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOTBannerEvent", BannerController.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUpdateAvailableEvent", UpdateAvailableEvent.class, ThreadMode.MAIN, 0, true)
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
