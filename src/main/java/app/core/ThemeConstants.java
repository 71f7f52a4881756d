/*
 * Exposes the shared ThemeConstantsCompanion instance as the default constant.
 */
package app.core;

public interface ThemeConstants {
    ThemeConstantsCompanion DEFAULT = ThemeConstantsCompanion.INSTANCE;
}
