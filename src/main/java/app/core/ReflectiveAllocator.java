/*
 * Creates instances through a reflected static factory method, passing the target class and the
 * stored constructor mask. Before invoking it, the code asks ClassNames for a name for the class
 * and throws an AssertionError whenever one is returned, so only classes for which nameOf gives
 * null are allocated.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectAllocator {
    public final Method factoryMethod;
    public final int constructorMask;

    public ReflectiveAllocator(Method factoryMethod, int constructorMask) {
        this.factoryMethod = factoryMethod;
        this.constructorMask = constructorMask;
    }

    @Override
    public final Object allocate(Class targetClass) throws IllegalAccessException, InvocationTargetException {
        String typeName = ClassNames.nameOf(targetClass);
        if (typeName != null) {
            throw new AssertionError(
                "UnsafeAllocator is used for non-instantiable type: " + typeName);
        }
        return factoryMethod.invoke(null, targetClass, constructorMask);
    }
}
