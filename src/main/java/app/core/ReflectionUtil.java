package app.core;

public class ReflectionUtil {
    public static final ReflectionProvider reflectionFactory;

    static {
        ReflectionProvider provider = null;
        try {
            Object object = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            if (object instanceof ReflectionProvider) {
                provider = (ReflectionProvider) object;
            } else {
                provider = null;
            }
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
        }
        if (provider == null) {
            provider = new ReflectionProvider();
        }
        reflectionFactory = provider;
    }

    public static ClassRef getOrCreateKotlinClass(Class javaClass) {
        reflectionFactory.getClass();
        return new ClassRef(javaClass);
    }
}
