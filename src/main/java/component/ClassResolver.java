package component;

import java.util.HashMap;
import java.util.Map;

/**
 * Component registry: maps a component name to the class that implements its actions. The
 * app.registry registrars fill it at startup by class name; the class is loaded when asked for.
 */
public final class ClassResolver {
    private static final Map<String, String> classNames = new HashMap<>();

    public static synchronized void register(String component, String className) {
        classNames.put(component, className);
    }

    /**
     * Returns null when the component is not registered or its class cannot be loaded.
     */
    public static synchronized Class<?> resolveClass(String component) {
        String className = classNames.get(component);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
