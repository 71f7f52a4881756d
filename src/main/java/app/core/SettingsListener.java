/*
 * An Observable that is handed a changed Setting through onSettingChanged.
 */
package app.core;

public interface SettingsListener extends Observable {
    void onSettingChanged(Setting setting);
}
