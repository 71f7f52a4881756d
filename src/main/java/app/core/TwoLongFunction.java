/*
 * Function combining two long values into one, with a shared LayoutDefaults constant.
 */
package app.core;

public interface TwoLongFunction {

    public final LayoutDefaults DEFAULT = LayoutDefaults.INSTANCE;

    long combine(long l1, long l2);
}
