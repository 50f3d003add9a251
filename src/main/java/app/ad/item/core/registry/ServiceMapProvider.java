package app.ad.item.core.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A service map: each service type with its implementations by index.
 */
public interface ServiceMapProvider {

    HashMap<Class, SparseArray<Object>> getServiceMap();
}
