/*
 * Turns any observer object into a LifecycleEventObserver. Objects that already implement
 * LifecycleEventObserver or FullLifecycleObserver are returned or wrapped as they are. For other
 * objects, the class is sorted once into type 2, backed by generated adapter classes found by
 * name, or type 1, handled by reflection. Both static maps fill lazily during that sorting:
 * callbackTypes caches each class's type, and generatedConstructors holds the adapter constructors
 * of each type 2 class.
 */
package lifecycle.ext;

import androidx.lifecycle.ClassesInfoCache;
import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleAdapterRegistry {
    public static Map<Class<?>, Integer> callbackTypes;
    public static Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>> generatedConstructors;

    static {
        callbackTypes = new HashMap<>();
        generatedConstructors = new HashMap<>();

    }

    public static LifecycleEventObserver createLifecycleObserver(Object object) {
        boolean isLifecycleEventObserver = object instanceof LifecycleEventObserver;
        boolean isFullLifecycleObserver = object instanceof FullLifecycleObserver;

        // An object that implements both interfaces fills both roles of one adapter.
        if (isLifecycleEventObserver && isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object, (LifecycleEventObserver) object);
        }
        if (isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object, null);
        }
        if (isLifecycleEventObserver) {
            return (LifecycleEventObserver) object;
        }

        Class<?> klass = object.getClass();
        // getObserverType must run first: it fills generatedConstructors, and type 2 guarantees an
        // entry for this class, so list is non-null.
        if (getObserverType(klass) == 2) {
            List<Constructor<? extends GeneratedAdapter>> list = generatedConstructors.get(klass);

            // One constructor gives a single-adapter observer; several, gathered from ancestors,
            // form a composite.
            if (list.size() == 1) {
                GeneratedAdapter generatedAdapter = createAdapter(list.get(0), object);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            GeneratedAdapter[] adapters = new GeneratedAdapter[list.size()];
            for (int i = 0; i < list.size(); i++) {
                adapters[i] = createAdapter(list.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }

    public static GeneratedAdapter createAdapter(Constructor<? extends GeneratedAdapter> constructor, Object object) {
        try {
            // Each adapter's constructor takes the observed object; any reflective failure is
            // rethrown unchecked.
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static Constructor<? extends GeneratedAdapter> findGeneratedConstructor(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String fullPackage = aPackage != null ? aPackage.getName() : "";
            // Example: the nested class a.b.Outer.Inner loses its package to give Outer.Inner, so
            // the adapter looked up is a.b.Outer_Inner_LifecycleAdapter. A class in the default
            // package gets no prefix.
            String name = klass.getCanonicalName();
            final boolean withPackage = !fullPackage.isEmpty();
            if (withPackage) {
                name = name.substring(fullPackage.length() + 1);
            }
            String adapterName = adapterClassName(name);
            String fullClassName = withPackage ? fullPackage + "." + adapterName : adapterName;
            @SuppressWarnings("unchecked")
            Class<? extends GeneratedAdapter> aClass = (Class<? extends GeneratedAdapter>) Class.forName(fullClassName);
            Constructor<? extends GeneratedAdapter> constructor;
            // The adapter must declare a constructor that takes exactly this class; setAccessible
            // allows a non-public one.
            constructor = (Constructor<? extends GeneratedAdapter>) aClass.getDeclaredConstructor(klass);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            // A missing adapter class means there is no generated adapter; an adapter class
            // without that constructor is an error.
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public static String adapterClassName(String str) {
        return str.replace(".", "_") + "_LifecycleAdapter";
    }

    // 1: callbacks found by reflection, 2: generated adapters
    public static int getObserverType(Class<?> cls) {
        // Cached per class; resolving recurses into ancestors, and those are cached along the way.
        Integer num = callbackTypes.get(cls);
        if (num != null) {
            return num;
        }
        int resolveObserverType = resolveObserverType(cls);
        callbackTypes.put(cls, resolveObserverType);
        return resolveObserverType;
    }

    public static int resolveObserverType(Class<?> cls) {
        // Anonymous and local classes have no canonical name, so no adapter class can be named for
        // them.
        if (cls.getCanonicalName() == null) {
            return 1;
        }
        Constructor<? extends GeneratedAdapter> findGeneratedConstructor = findGeneratedConstructor(cls);
        if (findGeneratedConstructor != null) {
            // This is an immutable singleton list, which is why the superclass's list is copied
            // before more constructors are added.
            generatedConstructors.put(cls, Collections.<Constructor<? extends GeneratedAdapter>>singletonList(findGeneratedConstructor));
            return 2;
        }
        // A class's own lifecycle methods force reflection, even when its ancestors have adapters.
        if (ClassesInfoCache.sInstance.hasLifecycleMethods(cls)) {
            return 1;
        }
        Class<?> superclass = cls.getSuperclass();
        List list = null;
        if (isLifecycleObserver(superclass)) {
            // Any observer ancestor that needs reflection forces reflection here too.
            if (getObserverType(superclass) == 1) {
                return 1;
            }
            list = new ArrayList(generatedConstructors.get(superclass));
        }
        for (Class cls2 : cls.getInterfaces()) {
            if (isLifecycleObserver(cls2)) {
                if (getObserverType(cls2) == 1) {
                    return 1;
                }
                if (list == null) {
                    list = new ArrayList();
                }
                list.addAll(generatedConstructors.get(cls2));
            }
        }
        if (list != null) {
            generatedConstructors.put(cls, list);
            return 2;
        }
        return 1;
    }

    public static boolean isLifecycleObserver(Class<?> cls) {
        // null, such as Object's superclass, is not an observer.
        return cls != null && LifecycleAware.class.isAssignableFrom(cls);
    }
}
