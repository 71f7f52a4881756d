/*
 * Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed by reflection once, when
 * the class loads, and keeps them in static fields for callers to invoke. Either field is null if
 * the running Throwable class has no public method of that shape.
 */
package app.core;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedMethods {
   public static final Method addSuppressedMethod;
   public static final Method getSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();

      Method addSuppressed = null;
      for (Method method : methods) {
         if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Only a single-parameter overload taking Throwable counts; any other shape lets the
            // search continue.
            if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
               addSuppressed = method;
               break;
            }
         }
      }

      addSuppressedMethod = addSuppressed;

      Method getSuppressed = null;
      for (Method method : methods) {
         if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
            // Matched by name only; the first public method with that name is taken.
            getSuppressed = method;
            break;
         }
      }

      getSuppressedMethod = getSuppressed;
   }
}
