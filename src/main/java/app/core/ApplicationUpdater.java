/*
 * Keeps the local attributes and entries in step with the server and runs entries sent for
 * execution. Updates arrive either by polling, where a scheduled task repeatedly calls
 * checkForUpdates, or over a WebSocket, chosen by updateMode. refreshSchedule starts the chosen
 * mechanism, pause stops it and onConfigChanged switches between them. checkForUpdates asks the
 * server with the stored version and version date and hands a real update to applyUpdate, which
 * feeds the attribute and entry controllers and advances their states. initialize must run first,
 * since it sets the mode, the active logger and the config's back-reference.
 */
package app.core;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.models.SocketResponse;
import de.ixvirex.rpdb.shared.models.Update;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.Gson;

import retrofit2.Response;

public class ApplicationUpdater extends BaseDataProvider implements Loadable2
{
    public static final int DEFAULT_ID = 0;

    // 1 = updates pushed via WebSocket, 2 = updates pulled periodically
    public int updateMode = 2;
    /**
     * Taken inside refreshSchedule in addition to the instance monitor; the other synchronized
     * methods use only the monitor.
     */
    public final Object lock = new Object();

    @Inject(parameters = "UpdateManager")
    private Logger2 updateLogger;
    @Inject
    private AppComponent app;
    @Inject
    private AttributeController attributeController;
    @Inject
    private EntryController entryController;
    @Inject
    private RpdbConfig globalConfig;
    @Inject
    private EntryExecutor executionManager;
    @Inject
    protected ApiClientFactory apiClient;
    @Inject
    private TaskScheduler pullScheduler;

    /**
     * Stays -1 until a check gets a non-204 answer; checkForUpdates sends it to the server as the
     * version the client already has.
     */
    public Long version = -1L;
    /**
     * Null until the first update; a null date is sent to the server as a null query value.
     */
    public LocalDateTime versionDate = null;
    // When AppComponent.refreshAll last loaded the entries from the server.
    public volatile LocalDateTime lastSync;
    /**
     * Volatile because refreshSchedule can swap it while applyEntry reads it without the lock;
     * applyEntry copies it to a local before its null checks.
     */
    public volatile WebSocketNotification webSocket;

    /**
     * Swaps the entry's attribute for the instance held by the attribute provider when one with
     * the same id exists, and otherwise keeps the entry's own. It then resolves the entry's
     * date-time and hands the entry to the execution manager. applyUpdate runs it for each entry
     * of the update's deletedPre list.
     */
    public static void prepareEntry(ApplicationUpdater updater, Entry entry)
    {
        Attribute expensiveAttribute = updater.attributeController.getProvider()
                .findAttribute(entry.getAttribute().getId());
        if(expensiveAttribute != null )
        {
            entry.setAttribute(expensiveAttribute);
        }
        entry.applayDateTime();
        updater.executionManager.handleEntry(entry);
    }

    /**
     * Body of the repeating pull task scheduled by refreshSchedule; after each check it logs the
     * pull interval as the delay in seconds until the next one.
     */
    public static void runScheduledCheck(ApplicationUpdater updater)
    {
        updater.checkForUpdates();
        updater.activeLogger.log("d",
                "Next search for updates in {0,number,#} seconds",
                updater.globalConfig.getPullInterval());
    }

    @Override
    public final void initialize()
    {
        // The mode is read from config once here; later changes arrive through onConfigChanged.
        this.updateMode = globalConfig.getUpdateMethod();
        activeLogger = updateLogger;
        globalConfig.updater = this;
    }

    /**
     * Resolves the entry's date-time and replaces its attribute with the provider's instance,
     * found by id, before running it at once. If the id is unknown, the entry is not run and a
     * warning is logged. Both paths return null, so applyEntry answers with code 0.
     */
    public final SocketExecutionResponse executeWithResponse(Entry entry)
    {
        entry.applayDateTime();
        Attribute attribute = attributeController.getProvider()
                .findAttribute(entry.getAttribute().getId());
        if(attribute == null)
        {
            activeLogger.log("w", "Should execute entry with response but attribute {0}(#{1} was not found",
                    entry.getAttribute().getName(), entry.getAttribute().getId());
            return null;
        }
        entry.setAttribute(attribute);
        executionManager.executeNow(entry);
        return null;
    }

    public final String getVersionDateString()
    {
        // Read once into a local so that the null check and the format use the same value, even if
        // another thread changes the field.
        LocalDateTime versionDate = this.versionDate;
        if(versionDate == null)
        {
            return null;
        }
        return versionDate.format(Entry.FORMATTER);
    }

    /**
     * Entries go to noDbEntries before state 4 and to pendingEntries before state 5, so each state
     * is set only after its list is filled.
     */
    public final synchronized void storeEntries(List list)
    {
        EntryStore store = entryController.getStore();
        store.noDbEntries.addAll(list);
        entryController.setState(4);
        store.pendingEntries.addAll(list);
        entryController.setState(5);
        ((EntryStore) entryController.getEntryStore()).runAfterCare();
    }

    public final void checkForUpdates()
    {
        try
        {
            // Any exception from authentication or from the request ends in the catch below.
            authenticate();
            UpdateApi updateApi = apiClient.getUpdateApi();
            // Copied to locals so that the request sends one consistent version and date pair.
            Long version = this.version;
            LocalDateTime versionDate = this.versionDate;
            Response response = execute(updateApi.getUpdate(version,
                    versionDate == null ? null : versionDate.format(Entry.FORMATTER)), null);
            Update update = (Update) response.body();
            // A 204 answer carries no new version, so version and date stay as they were; any
            // other code replaces them from the body before deciding whether to apply it.
            if(response.code() != 204)
            {
                this.version = update.getVersion();
                update.applayVersionDate();
                this.versionDate = update.getVersionDate();
            }
            // Only bodies flagged as updates are applied; the return skips the no-update log.
            if(response.code() != 204 && update.isUpdate())
            {
                applyUpdate(update);
                return;
            }
            activeLogger.log("d", "No update available. Current version is {0} ({1})",
                    this.version, getVersionDateString());
        }
        catch (Exception e)
        {
            // A missing credential or a missing server URL ends the check silently; every other
            // failure is logged as a warning with the current version.
            if(e instanceof DatabaseInfo)
            {
                AuthType reason = ((DatabaseInfo) e).authType;
                if(reason.equals(AuthType.NO_CREDENTIALS) || reason.equals(AuthType.NO_URL))
                {
                    return;
                }
            }
            activeLogger.log("w", e, "Failed to applay update (current version is {0} / {1})",
                    this.version, getVersionDateString());
        }
    }

    /**
     * Starts the update mechanism for the current mode while holding both the instance monitor and
     * lock. A passed socket replaces the stored one first, so a null argument keeps the old
     * socket.
     */
    public final synchronized void refreshSchedule(boolean forceTest, WebSocketNotification pass)
    {
        synchronized (lock)
        {
            // apply new WebSocket when passed
            if (pass != null)
                webSocket = pass;
            // updates pushed via WebSocket
            if (updateMode == 1)
            {
                if(webSocket != null)
                {
                    ((WebSocketNotification) webSocket).connect();
                    return;
                }
                else
                {
                    try {
                        throw new Exception();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activeLogger.log("w", "Should start WebSocket but no WebSocket given");
                }
            }
            // updates pulled periodically
            if(updateMode == 2 && globalConfig.getPullInterval() != 0)
            {
                // Returns without checking or scheduling while the scheduler reports state 1.
                if(((AndroidScheduler) pullScheduler).state == 1) {
                    return;
                }
                // With forceTest, the first check runs now on the calling thread, before the
                // repeating task is scheduled.
                if(forceTest) checkForUpdates();
                // The interval is in seconds and the scheduler takes milliseconds: an interval of
                // 60 schedules the task with 60000.
                Runnable task = () -> runScheduledCheck(this);
                ((AndroidScheduler) pullScheduler).schedule(4,
                                task,
                                globalConfig.getPullInterval() * 1000,
                                true);
                activeLogger.log("d",
                        "Next search for updates in {0,number,#} seconds",
                        globalConfig.getPullInterval());
            }
        }
    }

    /**
     * Stops whichever mechanism the current mode uses. Mode 2 resets the pull scheduler and mode 1
     * disconnects a stored socket; mode 1 without a socket does nothing.
     */
    public final synchronized void pause()
    {
        if(updateMode == 2)
        {
            ((AndroidScheduler) pullScheduler).reset();
        }
        else if(
                    updateMode == 1
                 && webSocket != null
               )
        {
            ((WebSocketNotification) webSocket).disconnect();
        }
    }

    /**
     * When the configured mode differs, the old mechanism is stopped first (the scheduler is
     * cancelled for mode 2, otherwise app.onStop runs), then the new mode is stored and
     * app.onStart runs. With an unchanged mode 2, the schedule is refreshed unless the scheduler
     * is in state 3 or 4. With any other unchanged mode, app.onStart runs when app is set.
     */
    public final synchronized void onConfigChanged()
    {
        int passMode = globalConfig.getUpdateMethod();
        if(passMode != this.updateMode)
        {
            if(updateMode == 2)
                ((AndroidScheduler) pullScheduler).cancelSchedule();
            else
                app.onStop();

            updateMode = globalConfig.getUpdateMethod();
            app.onStart();
        }
        else
        {
            if(updateMode == 2)
            {
                    if(((AndroidScheduler) pullScheduler).state != 4 &&
                            ((AndroidScheduler) pullScheduler).state != 3)
                    {
                        refreshSchedule(false, null);
                    }
            }
            else if (app != null)
            {
                app.onStart();
            }
        }
    }

    /**
     * Each part is applied only when present and flagged as updated, and each moves its controller
     * to state 5. Attributes are applied and their pending set flushed before entries, and
     * prepareEntry for the deletedPre entries runs last, so its attribute lookups come after this
     * update's attribute changes.
     */
    public final synchronized void applyUpdate(Update update)
    {
        AppComponent.logger.log("d", "Received update: {0}", update.getLogMessage());
        // The version fields are taken from the update here as well, so a direct call without
        // checkForUpdates still records them.
        version = update.getVersion();
        versionDate = update.getVersionDate();

        if(update.getAttributes() != null && update.getAttributes().isUpdated())
        {
            attributeController.getProvider()
                    .applyUpdate(update.getAttributes(), attributeController);
            attributeController.state = 5;
            attributeController.getProvider().applyPendingAttributes();
        }

        if(update.getEntries() != null && update.getEntries().isUpdated())
        {
            entryController.getStore()
                    .applyUpdate(update.getEntries(), entryController);
            entryController.setState(5);
            ((EntryStore) entryController.getEntryStore()).runAfterCare();
        }

        if(update.getEntries() != null
        && update.getEntries().getDeletedPre() != null
        && !update.getEntries().getDeletedPre().isEmpty())
            update.getEntries().getDeletedPre().forEach(
                    (Consumer<Entry>) entry -> prepareEntry(this, entry));
    }

    /**
     * Runs an entry that another client created for execution with response (an exec_response
     * message) and answers it over the websocket. Without an output of the execution the answer
     * only confirms it, with code 0.
     */
    public final void applyEntry(Entry entry)
    {
        SocketExecutionResponse response = executeWithResponse(entry);
        if(response == null)
        {
            response = new SocketExecutionResponse(entry.getId(), null, 0);
        }
        SocketResponse answer = new SocketResponse();
        answer.setExecutionResponse(response);
        // Copied once from the volatile field. The send counts as failed and is logged when there
        // is no notification, no inner socket, or send reports false.
        WebSocketNotification notification = webSocket;
        if(notification == null || notification.webSocket == null
                || !notification.webSocket.send(new Gson().toJson(answer)))
        {
            activeLogger.log("w", "Failed to send the response of the execution of entry #{0,number,#}", entry.getId());
        }
    }
}
