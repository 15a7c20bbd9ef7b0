package component;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance per component for its non-static action methods, made on first use with the
 * class's no-argument constructor. Returns null when the class cannot be instantiated.
 */
public final class InstanceProvider {
    private static final Map<String, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(String component, Class<?> clazz) {
        Object instance = instances.get(component);
        if (instance == null) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            instances.put(component, instance);
        }
        return instance;
    }
}
