/*
 * Function reference described as StateRestorer's min(II)I; invoke itself returns Math.min of both
 * Numbers' int values, e.g. 3 and 7.9 give 3.
 */
package app.core;

public final class MinIntFunctionReference extends FunctionReferenceBase implements Function2 {

    public static final MinIntFunctionReference INSTANCE = new MinIntFunctionReference(2, StateRestorer.class, "min", "min(II)I", 1);

    public MinIntFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Math.min(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
