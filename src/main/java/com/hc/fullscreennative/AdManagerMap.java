/*
 * A process-wide registry from ad id to manager, with every access synchronized on the single
 * instance. LoadAndEventsTest shows that a manager can be found here after its load.
 */
package com.hc.fullscreennative;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance holds the managers by ad id, so the ad screens, which get only ad ids in
 * their intents, can find the manager and its loaded ad.
 */
public class AdManagerMap {

    private static final AdManagerMap instance = new AdManagerMap();

    private final Map<String, NativeAdManager> managers = new HashMap<>();

    public static AdManagerMap getInstance() {
        return instance;
    }

    public synchronized void addManager(NativeAdManager manager) {
        // A second manager with the same ad id replaces the first, so later lookups reach the
        // newer one.
        managers.put(manager.adId, manager);
    }

    /** Removes the manager only while it is the one held under its ad id. */
    public synchronized void removeManager(NativeAdManager manager) {
        managers.remove(manager.adId, manager);
    }

    public synchronized NativeAdManager getManager(String adId) {
        return managers.get(adId);
    }
}
