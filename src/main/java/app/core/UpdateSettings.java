package app.core;

/**
 * The settings of the Android app around updates and execution. On Wear they keep these defaults;
 * only the websocket use while the app is open comes from the phone's configuration.
 */
public class UpdateSettings {
    /** Updates are pushed through the websocket service. */
    public boolean enabled = true;
    public boolean taskerEnabled = false;
    public boolean syncOnResume = true;
    /** The websocket service also runs while the app is in the foreground. */
    public boolean useService = false;
    public boolean ignoreBatteryOptimization = false;
    public ExactAlarmMode exactAlarmMode = ExactAlarmMode.EXACT;

    public void setWebSocketOnForeground(boolean useWebsocketInApp) {
        this.useService = useWebsocketInApp;
    }
}
