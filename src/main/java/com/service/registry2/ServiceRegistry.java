/*
 * Registers one LifecycleAdapter at index 0 of a SparseArray under the AppServiceKey key, in a
 * static map built once at class initialisation; getServiceMap returns that same mutable map, not
 * a copy.
 */
package com.service.registry2;

import android.util.SparseArray;

import app.ad.item.core.registry.ServiceMapProvider;
import app.ad.item.core.registry.service.AppServiceKey;
import app.ad.bridge.LifecycleAdapter;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceMapProvider {
    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> subServices = new SparseArray<>();
        subServices.put(0, new LifecycleAdapter());
        serviceMap.put(AppServiceKey.class, subServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
