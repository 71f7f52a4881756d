/*
 * Exposes DefaultStyle, fixed at 0; loading the class also calls shiftToHigh and
 * StyleFactory.create.
 */
package app.core;

public abstract class DefaultValues {
  public static final int DefaultStyle;
  
  static {DefaultStyle=0;CommonUtils.shiftToHigh(4284900966L);StyleFactory.create(3);}
}
