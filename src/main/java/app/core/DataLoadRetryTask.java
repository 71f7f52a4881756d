/*
 * Runnable that tries to load data through its AppComponent and schedules itself again until a
 * load succeeds. With no network it shows a message, optionally loads the three controllers from
 * offline storage, and retries in 100 seconds. With a network it calls refreshAll. On failure it
 * retries with a growing delay taken from an incremented failure count in loader.pending. On
 * success it resets that count, cancels the schedule and, if refreshOnSuccess is set, calls
 * onStart.
 */
package app.core;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;
import de.ixvirex.rpdb.shared.persistence.ProfileStore;

import java.time.LocalDateTime;
import java.time.temporal.ChronoField;

public final class DataLoadRetryTask implements Runnable {
    public AppComponent loader;
    public boolean refreshOnSuccess;

    @Override
    public final void run() {
        AppComponent.logger.log("d", "Trying to load data");

        AppComponent loader = this.loader;
        MessageView provider = loader.database;
        TaskScheduler taskScheduler = loader.dataSource;
        RpdbConfig config = loader.localStorage;
        String message;
        if (!((AppEnvironment) loader.userState).hasNetworkConnection()) {
            if (config.isOfflineMode()) {
                AppComponent.logger.log("d", "Failed to load data because of no internet connection. Loading from offline and setup reconnect listener...");
                message = LocalizedStrings.get("noInternetConnectionLoadingOffline", false);
                ((MessageView) provider).showMessage(message);

                PersistenceState dataSource = loader.scheduler;
                AttributeController localStorage = loader.attributeController;
                EntryController userState = loader.container;

                if (config.isOfflineMode()) {
                    // Only a controller still in state 1 loads offline, and moving it to state 2
                    // keeps a later retry from loading it again.
                    if (userState.state == 1) {
                        userState.getStore().loadOffline();
                        userState.setState(2);
                    }
                    if (localStorage.state == 1) {
                        localStorage.getProvider().loadOffline();
                        localStorage.state = 2;
                    }
                    if (dataSource.state == 1) {
                        ((ProfileStore) dataSource.getProvider()).loadProfilesOffline();
                        dataSource.state = 2;
                    }
                    // All three apply what they staged, even when none changed state on this run.
                    localStorage.onDataLoaded();
                    dataSource.onDataLoaded();
                    userState.commitState();
                }
            } else {
                AppComponent.logger.log("d", "Failed to load data because of no internet connection. Setting up reconnect listener...");
                message = LocalizedStrings.get("noInternetConnection", false);
                ((MessageView) provider).showMessage(message);
            }

            // Both no-network branches end here, so each run without a connection queues another
            // attempt 100 seconds later.
            LocalDateTime time = LocalDateTime.now().plusSeconds(100L);
            ((AndroidScheduler)taskScheduler).scheduleAt(6, this, time);

        }
        else {
            boolean loaded = loader.refreshAll(false);
            if (!loaded) {
                // Without an API URL or a login, a failed load is not retried here.
                if (config.getApiUrl() != null && loader.syncState.isLoggedIn()) {
                    // Retry with a growing delay only while the cause of the last failure is unknown
                    DatabaseInfo exception = BaseDataProvider.lastException;
                    if (exception == null || exception.authType.equals(AuthType.UNKNOWN)) {
                        Object[] args = new Object[1];
                        // pending is incremented before use, so the first failure passes 1; if
                        // computeReconnectDelay returned 8, delay would be 8000 ms and the log
                        // would say 8 seconds.
                        int delay = WebSocketClient.computeReconnectDelay(++loader.pending) * 1000;
                        Logger2 logger = AppComponent.logger;
                        args[0] = delay / 1000;
                        logger.logFormat("d", "Failed to load data. Trying to laod data again in {0} seconds", args);
                        // The base unit of MILLI_OF_DAY is milliseconds, so the delay is added as
                        // milliseconds.
                        LocalDateTime time = LocalDateTime.now().plus(delay, ChronoField.MILLI_OF_DAY.getBaseUnit());
                        ((AndroidScheduler)taskScheduler).scheduleAt(4, this, time);
                    }
                }
            }
            else {
                // Resetting the counter means the next failure passes 1 to computeReconnectDelay
                // again.
                loader.pending = 0;
                ((AndroidScheduler)taskScheduler).cancelSchedule();
                if (refreshOnSuccess) {
                    loader.onStart();
                }
            }
        }
    }
}
