/*
 * Function object that subtracts each incoming Float from a shared FloatRef and hands the new
 * total to a callback, returning Unit. Every arity value runs the same subtraction, and callback
 * and state must be assigned before invoke is called.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.FloatRef;

public final class AnimationLambda implements Function1 {

           public Function1 callback;
           /**
            * Running total held by reference; invoke changes element in place, so every holder of
            * the same FloatRef sees each update.
            */
           public FloatRef state;
           public final int arity;

           public AnimationLambda(int arity) {
                        this.arity = arity;
           }

           @Override
           public final Object invoke(Object value) {
                        switch (arity) {
                           case 0: {
              Function1 callback = this.callback;
              FloatRef currentState = this.state;
              float delta = (Float) value;
              // Example: with element 10 and an input of 3, element becomes 7 and the callback
              // receives 7. A non-Float input fails at the cast.
              callback.invoke(currentState.element -= delta);
                               return Unit.INSTANCE;
                           }
                           default: {
              Function1 callback = this.callback;
              FloatRef currentState = this.state;
              float delta = (Float) value;
              callback.invoke(currentState.element -= delta);
                               return Unit.INSTANCE;
                           }
                        }
            }
}
