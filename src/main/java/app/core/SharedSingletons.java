/*
 * Creates one SharedStateOne and one SharedStateTwo instance, shared through static fields.
 */
package app.core;

public abstract class SharedSingletons {
   public static final SharedStateOne sharedStateOne = new SharedStateOne();
   public static final SharedStateTwo sharedStateTwo = new SharedStateTwo();
}
