/*
 * Registers one AppServiceBinder at index 0 of a SparseArray under the AppService key, in a static
 * map built once at class initialisation; getServiceMap returns that same mutable map, not a copy.
 */
package com.renlalio;

import android.util.SparseArray;

import app.ad.item.core.registry.ServiceMapProvider;
import app.ad.item.core.registry.service.AppService;
import app.idcard.validation.AppServiceBinder;

import java.util.HashMap;

public final class AppServiceRegistry implements ServiceMapProvider {
    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> subServices = new SparseArray<>();
        subServices.put(0, new AppServiceBinder());
        serviceMap.put(AppService.class, subServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
