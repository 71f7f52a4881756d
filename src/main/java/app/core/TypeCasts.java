/*
 * Performs Kotlin-style checked casts. asMutableMap and checkFunctionArity test a value and, on
 * failure, call throwClassCast, which builds and throws the ClassCastException. isFunctionOfArity
 * works out a value's arity and compares it with the requested one. Every exception thrown here
 * first has its stack trace trimmed with this class's name.
 */
package app.core;

import java.util.Map;

public class TypeCasts {
   public static Map asMutableMap(Object value) {
      // A value that implements MutableCollectionMarker but not ReadOnlyCollectionMarker is
      // rejected outright. Any other value is cast to Map, null included, and a failed cast is
      // rethrown after trimming its stack trace.
      if (value instanceof MutableCollectionMarker && !(value instanceof ReadOnlyCollectionMarker)) {
         throwClassCast(value, "kotlin.collections.MutableMap");
         // throwClassCast always throws; throw null only tells the compiler that this branch ends.
         throw null;
      } else {
         try {
            return (Map)value;
         } catch (ClassCastException e) {
            ComposeUtils.trimStackTraceAbove(e, TypeCasts.class.getName());
            throw e;
         }
      }
   }

   public static void checkFunctionArity(int arity, Object value) {
      // Null passes for any arity. For example, a DelimiterMatcher that is also a Function2 but
      // not a FunctionBase passes for arity 2; for arity 1 it throws with target
      // kotlin.jvm.functions.Function1.
      if (value != null && !isFunctionOfArity(arity, value)) {
         StringBuilder builder = new StringBuilder();
         builder.append("kotlin.jvm.functions.Function");
         builder.append(arity);
         throwClassCast(value, builder.toString());
         throw null;
      }
   }

   public static boolean isFunctionOfArity(int arity, Object value) {
      boolean matches = false;
      // -1 when the object is no function of a known arity
      int actual;
      // Only DelimiterMatcher instances can match. Anything else counts as -1, so it matches only
      // when -1 is requested.
      if (value instanceof DelimiterMatcher) {
         resolved: {
            // FunctionBase is checked first, so its reported arity wins over any interface the
            // value implements. The rest are tested in rising order, and the first match decides.
            if (value instanceof FunctionBase) {
               actual = ((FunctionBase)value).getArity();
               break resolved;
            }

            if (value instanceof ActionType) {
               actual = 0;
               break resolved;
            }

            if (value instanceof Function1) {
               actual = 1;
               break resolved;
            }

            if (value instanceof Function2) {
               actual = 2;
               break resolved;
            }

            if (value instanceof Function3) {
               actual = 3;
               break resolved;
            }

            if (value instanceof Function4Like) {
               actual = 4;
               break resolved;
            }

            if (value instanceof Function5) {
               actual = 5;
               break resolved;
            }

            if (value instanceof Function6) {
               actual = 6;
               break resolved;
            }

            if (value instanceof ProxyInterface) {
               actual = 7;
               break resolved;
            }

            if (value instanceof Function8) {
               actual = 8;
               break resolved;
            }

            if (value instanceof ContextSource) {
               actual = 9;
               break resolved;
            }

            if (value instanceof Function10) {
               actual = 10;
               break resolved;
            }

            if (value instanceof Function11) {
               actual = 11;
               break resolved;
            }

            if (value instanceof Function13) {
               actual = 13;
               break resolved;
            }

            if (value instanceof Function14) {
               actual = 14;
               break resolved;
            }

            if (value instanceof Function15) {
               actual = 15;
               break resolved;
            }

            if (value instanceof Function16) {
               actual = 16;
               break resolved;
            }

            if (value instanceof Function17) {
               actual = 17;
               break resolved;
            }

            if (value instanceof Function18) {
               actual = 18;
               break resolved;
            }

            if (value instanceof Function19) {
               actual = 19;
               break resolved;
            }

            if (value instanceof Function20) {
               actual = 20;
               break resolved;
            }

            if (value instanceof Function21) {
               actual = 21;
               break resolved;
            }

            actual = -1;
         }
      } else {
         actual = -1;
      }

      boolean result = matches;
      // For example, a ProxyInterface value that is not a FunctionBase yields 7 and matches only
      // arity 7.
      if (actual == arity) {
         result = true;
      }

      return result;
   }

   public static void throwClassCast(Object value, String targetType) {
      String typeName;
      // The message reads '<class name> cannot be cast to <target>', with a null value shown as
      // the word null.
      if (value == null) {
         typeName = "null";
      } else {
         typeName = value.getClass().getName();
      }

      StringBuilder builder = new StringBuilder();
      builder.append(typeName);
      builder.append(" cannot be cast to ");
      builder.append(targetType);
      ClassCastException exception = new ClassCastException(builder.toString());
      // The stack trace is trimmed with this class's name before throwing, as in asMutableMap's
      // rethrow.
      ComposeUtils.trimStackTraceAbove(exception, TypeCasts.class.getName());
      throw exception;
   }
}
