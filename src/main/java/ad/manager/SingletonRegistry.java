/*
 * Keeps one instance per subclass in a shared static map. The instance is created by reflection on
 * the first request for a class and is returned from the map on every later request.
 */
package ad.manager;

import java.util.HashMap;
import java.util.Map;

public abstract class SingletonRegistry {

    /**
     * The method is synchronized on the class, so concurrent first calls for the same subclass
     * create only one instance. The cast back to SingletonRegistry leaves the caller to cast to
     * the concrete type.
     */
    public static synchronized <E extends SingletonRegistry> SingletonRegistry getInstance(
            Class<E> paramClass)
    {
        SingletonRegistry localAbstractSingleton;
        if (Instances.getInstances().containsKey(paramClass)) {
            return (SingletonRegistry)Instances.getInstances().get(paramClass);
        }
        localAbstractSingleton = null;
        try
        {
            // This needs an accessible no-argument constructor. If creation fails, the exception
            // is printed, nothing is stored and null is returned, so a later call tries again.
            localAbstractSingleton = paramClass.newInstance();
            Instances.getInstances().put(paramClass, localAbstractSingleton);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            localIllegalAccessException.printStackTrace();
        }
        catch (InstantiationException localInstantiationException)
        {
            localInstantiationException.printStackTrace();
        }
        return localAbstractSingleton;
    }

    public static final class Instances
    {
        public static Map<Class<? extends SingletonRegistry>, SingletonRegistry> instances = new HashMap();

        public static Map getInstances()
        {
            return instances;
        }
    }
}
