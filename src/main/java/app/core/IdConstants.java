/*
 * Holds four fixed long ids and one shared IdHelper created with a null argument; equalIds
 * compares two ids by plain numeric equality, with no masking or decoding.
 */
package app.core;

public abstract class IdConstants {
    public static final IdHelper helper;
    public static final long firstId;
    public static final long secondId;
    public static final long thirdId;
    public static final long fourthId;
    
    public static final boolean equalIds(final long n, final long n2) {
        return n == n2;
    }
    
    static {
        helper = new IdHelper(null);
        firstId = 12884901888L;
        secondId = 12884901889L;
        thirdId = 12884901890L;
        fourthId = 17179869187L;
    }
}
