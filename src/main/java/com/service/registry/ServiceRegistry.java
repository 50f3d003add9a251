/*
 * Shared static registry that maps a service class to a SparseArray of instances keyed by int. The
 * static block registers a ViewUtils at index 0 under LifecycleHandler, and getServices returns
 * the map itself.
 */
package com.service.registry;

import android.util.SparseArray;

import app.sdk.core.common.service.ServiceProvider;
import app.sdk.core.common.service.lifecycle.LifecycleHandler;
import app.sdk.ui.view.ViewUtils;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceProvider {
    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap();

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return serviceMap;
    }

    static {
        SparseArray<Object> array = new SparseArray();
        array.put(0, new ViewUtils());
        serviceMap.put(LifecycleHandler.class, array);
    }
}
