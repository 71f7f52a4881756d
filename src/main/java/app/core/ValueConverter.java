/*
 * Conversion hook whose default returns the value unchanged and ignores the defaults argument.
 */
package app.core;

public interface ValueConverter {

    default Object transformValue(BaseLinkDefaults baseLinkDefaults, Object obj) {
        return obj;
    }

}
