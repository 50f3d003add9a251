// Stands in for com.qq.e.comm.plugin.sdk.service.ServiceLoader, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk.service;

import java.util.HashMap;
import java.util.Map;

// One service object per scope and class.
public class ServiceLoader {
    private static final Map<String, Object> services = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String scope, Class<T> cls) {
        String key = scope + "/" + cls.getName();
        Object service = services.get(key);
        if (service == null) {
            try {
                service = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            services.put(key, service);
        }
        return (T) service;
    }
}
