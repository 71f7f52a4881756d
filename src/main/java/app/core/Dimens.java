/*
 * Holds DEFAULT_SIZE, computed once at class load as JobCanceller.dp(48).
 */
package app.core;

public abstract class Dimens {
    public static final int DEFAULT_SIZE;

    static {
        float dp = 48.0f;
        DEFAULT_SIZE = JobCanceller.dp(dp);
    }
}
