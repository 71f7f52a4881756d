/*
 * Classifies a packed value by its raw unit type: 0 for SP_TYPE, 1 for EM_TYPE and 2 for anything
 * else.
 */
package app.core;

public abstract class DurationClassifier {
    public static final int getUnitType(long value) {
        long type = TimeConverter.toRaw(value);
        if (UnitKind.isSameRaw(type, UnitKind.SP_TYPE)) {
            return 0;
        }
        return UnitKind.isSameRaw(type, UnitKind.EM_TYPE) ? 1 : 2;
    }
}
