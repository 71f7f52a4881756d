package app.core;

import de.ixvirex.rpdb.shared.inject.Inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The app's dependency container. Registered instances and cached instances are looked up by
 * class; anything else is constructed, gets its {@link Inject} fields and then its
 * {@link Loadable2} hooks. A type registered with a class binding stands for that class.
 */
public class Injector {
    public final Logger2 logger;
    public final HashMap<Class<?>, Object> instances = new HashMap<>();
    public final HashMap<Class<?>, Class<?>> bindings = new HashMap<>();
    // Objects whose fields are being injected, so that a class injecting itself gets the same one.
    public final HashMap<Class<?>, Object> creating = new HashMap<>();

    public Injector(Logger2 logger) {
        this.logger = logger;
    }

    public final synchronized void registerInstance(Class<?> type, Object instance) {
        instances.put(type, instance);
    }

    public final void register(Class<?> type, Object instance) {
        registerInstance(type, instance);
    }

    public final synchronized void registerClass(Class<?> type, Class<?> implementation) {
        bindings.put(type, implementation);
    }

    public final void bind(Class<?> type, Class<?> implementation) {
        registerClass(type, implementation);
    }

    public final void bindType(Class<?> type, Class<?> implementation) {
        registerClass(type, implementation);
    }

    /**
     * With a target, injects the fields of the target and returns it. Otherwise returns the
     * instance registered or cached for the type (or its bound class), else constructs one with
     * args; cache keeps the new instance for later lookups.
     */
    public final synchronized Object resolve(Class<?> type, Object[] args, boolean cache, Object target) {
        try {
            if (target != null) {
                injectInto(target.getClass(), target);
                return target;
            }
            Object found = lookup(type);
            if (found != null) {
                return found;
            }
            Class<?> implementation = bindings.getOrDefault(type, type);
            Object instance = construct(implementation, args);
            if (cache) {
                instances.put(implementation, instance);
            }
            creating.put(implementation, instance);
            try {
                injectInto(implementation, instance);
            } finally {
                creating.remove(implementation);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + type.getName(), e);
        }
    }

    public final Object lookup(Class<?> type) {
        Object found = instances.get(type);
        if (found == null) {
            found = creating.get(type);
        }
        Class<?> implementation = bindings.get(type);
        if (found == null && implementation != null) {
            found = instances.get(implementation);
            if (found == null) {
                found = creating.get(implementation);
            }
        }
        return found;
    }

    /**
     * A constructor taking the args, or without args the parameterless one; failing that, the
     * constructor with the fewest parameters, each resolved from this injector.
     */
    public final Object construct(Class<?> type, Object[] args) throws ReflectiveOperationException {
        Object[] values = args == null ? new Object[0] : args;
        Constructor<?> best = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), values)) {
                best = constructor;
                break;
            }
            if (values.length == 0 && (best == null || constructor.getParameterCount() < best.getParameterCount())) {
                best = constructor;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(type.getName() + " has no constructor for " + values.length + " arguments");
        }
        if (values.length == 0 && best.getParameterCount() > 0) {
            Class<?>[] parameterTypes = best.getParameterTypes();
            values = new Object[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                values[i] = resolve(parameterTypes[i], null, !bindings.containsKey(parameterTypes[i]), null);
            }
        }
        best.setAccessible(true);
        return best.newInstance(values);
    }

    private static boolean accepts(Class<?>[] parameterTypes, Object[] values) {
        if (parameterTypes.length != values.length) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && !wrap(parameterTypes[i]).isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == int.class ? Integer.class : type == long.class ? Long.class : type == boolean.class ? Boolean.class
                : type == double.class ? Double.class : type == float.class ? Float.class : type == char.class ? Character.class
                : type == short.class ? Short.class : Byte.class;
    }

    /**
     * Fills the @Inject fields of the class and its superclasses; a static field only while it is
     * still null. A bound type, or one with parameters, gets a new instance per field unless one
     * is registered or cached; any other type is shared. Then the Loadable2 hooks run.
     */
    public final void injectInto(Class<?> type, Object target) throws ReflectiveOperationException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                boolean isStatic = Modifier.isStatic(field.getModifiers());
                field.setAccessible(true);
                if (isStatic && field.get(null) != null) {
                    continue;
                }
                String[] parameters = inject.parameters();
                Class<?> fieldType = field.getType();
                Object value = parameters.length == 0
                        ? resolve(fieldType, null, !bindings.containsKey(fieldType), null)
                        : resolve(fieldType, parameters, false, null);
                field.set(isStatic ? null : target, value);
            }
        }
        if (target instanceof Loadable2) {
            Loadable2 loadable = (Loadable2) target;
            loadable.initLogger();
            loadable.load();
            loadable.initialize();
        }
    }
}
