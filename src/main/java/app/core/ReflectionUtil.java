/*
 * Chooses one ReflectionFactory at class load. It first tries to create
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name, and falls back to a plain
 * ReflectionFactory when that class is missing, cannot be created, or is not a ReflectionFactory.
 */
package app.core;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public class ReflectionUtil {
    public static final ReflectionFactory reflectionFactory;

    static {
        ReflectionFactory provider = null;
        try {
            Object object = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            if (object instanceof ReflectionFactory) {
                provider = (ReflectionFactory) object;
            } else {
                provider = null;
            }
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
        }
        if (provider == null) {
            provider = new ReflectionFactory();
        }
        reflectionFactory = provider;
    }

    /**
     * Only touches the chosen factory and always returns a new ClassReference for the given class.
     */
    public static ClassReference getOrCreateKotlinClass(Class javaClass) {
        reflectionFactory.getClass();
        return new ClassReference(javaClass);
    }
}
