/*
 * Keeps the client's list of entries in step with the server and with offline storage, and tells
 * listeners when it changes. Entries from a sync, from offline storage or from applyUpdate are
 * first staged in pendingEntries. runAfterCare then passes each one through processNewEntry, which
 * resolves its date and attribute and puts it into entries. After that it sorts the list, notifies
 * pendingActions, and either stores offline or starts a further sync. The create, edit and delete
 * methods authenticate, call the REST API, then patch the local list and notify. Entries with a
 * negative id are also kept in noDbEntries, which storeOffline always writes.
 */
package de.ixvirex.rpdb.shared.persistence;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.models.SuccessResponse;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.models.UpdateDetails;
import de.ixvirex.rpdb.shared.persistence.offline.EntryOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.core.EntryExecutor;
import app.core.UpdateCallback;
import app.core.LocalizedStrings;
import app.core.BulkResponseException;
import app.core.Logger2;
import app.core.EntryComparator;
import app.core.OfflinePersistable;
import app.core.Listener2;
import app.core.AttributeController;
import app.core.Loadable2;
import app.core.FilterPredicate2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class EntryStore extends BaseDataProvider implements OfflinePersistable, Loadable2 {

    public static final int MODE_OFFLINE = 0;
    private static final int MODE_ONLINE = 1;

    /**
     * Only compared against MODE_ONLINE here: in any other mode the listeners are run directly on
     * every notification, and created or edited entries go into the list at once instead of
     * waiting for an after-care.
     */
    public int mode = MODE_ONLINE;

    @Inject
    private EntryOffline entryOffline;
    @Inject(parameters = "EntryDataProvider")
    private Logger2 logger;
    @Inject
    private AttributeController attributeController;

    /**
     * These are synchronized wrappers, so streams and forEach over them must hold the list's own
     * monitor. That is why the code synchronizes on the list object. The fields are volatile
     * so that a replaced reference is seen by every thread.
     */
    public volatile List<Entry> entries = Collections.synchronizedList(new ArrayList<>());
    /**
     * Staged entries not yet checked; runAfterCare moves the valid ones into entries and empties
     * this list.
     */
    public volatile List<Entry> pendingEntries = Collections.synchronizedList(new ArrayList<>());
    /**
     * Entries with a negative id; storeOffline writes them whatever the offline setting, and
     * loadOffline and syncWithServer read them back from offline storage.
     */
    public volatile List<Entry> noDbEntries = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each listener here gets onDataChanged(false) from runPendingActions.
     */
    public volatile List<Listener2> pendingActions = Collections.synchronizedList(new ArrayList<>());
    /**
     * Its entriesExecutedEA ids are sent with every sync and handed back to removePushedEntries
     * once the fetch succeeds.
     */
    public EntryExecutor executedTracker;

    @Override
    public final void initLogger() {
        activeLogger = logger;
    }

    /**
     * Tells every listener that the entries changed; none of them is removed.
     */
    public final synchronized void runPendingActions() {
        synchronized (pendingActions) {
            pendingActions.stream().forEach(pa -> pa.onDataChanged(false));
        }
    }

    public final void runAfterCare() {
        runAfterCare(true);
    }

    /**
     * With sync false the after-care only refills the list and stores it offline: the after-care
     * that follows the sync it started itself.
     */
    private void runAfterCare(boolean sync) {
        // With nothing staged there is no sort, no notification and no offline store.
        if (pendingEntries == null || pendingEntries.isEmpty()) return;

        // Starts true only if entries already held something, so a first load into an empty list
        // is sorted only if noDB entries get merged below; e.g. empty entries plus three staged
        // ones and no merge means no sort.
        boolean[] flags = new boolean[]{!entries.isEmpty()};
        synchronized (pendingEntries) {
            // processNewEntry drops entries with an unparsable date or unknown attribute and
            // replaces any held entry with the same id.
            pendingEntries.forEach(e -> processNewEntry(e));
            pendingEntries.clear();
        }

        // Update noDB entries
        logger.logFormat("d", "Inside aftercare: {0}", noDbEntries);
        // Locks are taken in the order entries, then noDbEntries.
        synchronized (entries) {
            if (!noDbEntries.isEmpty()) {
                synchronized (noDbEntries) {
                    // The merge runs only while entries holds no negative-id entry; e.g. with held
                    // ids 5 and -2 it is skipped, with held ids 5 and 8 it runs.
                    if (entries.stream().filter(e -> e.getId() < 0L).count() == 0L) {
                        flags[0] = true;
                        // Set when an entry references an attribute that no longer exists
                        boolean[] attributeMissing = new boolean[]{false};
                        // Each noDB entry whose attribute is still known goes through
                        // processNewEntry; any other just sets the flag.
                        noDbEntries.stream().forEach(e -> addIfAttributeExists(attributeMissing, e));
                        // If a attribute got deleted remove entries for it
                        if (attributeMissing[0]) {
                            logger.log("i", "Filtering noDB entries because a attribute does not exist anymore");
                            // Keeps a noDB entry only if it is non-null, has an attribute, has a
                            // negative id and that attribute is still found by the provider.
                            noDbEntries.removeIf(e -> !(e != null && e.getAttribute() != null && e.getId() < 0L
                                    && attributeController.getProvider().findAttribute(e.getAttribute().getId()) != null));
                        }
                    }
                }
            }
        }

        if (flags[0]) sortEntries();

        // Listeners are told before the offline store or the follow-up sync.
        runPendingActions();

        boolean hasExecuted;
        synchronized (pendingActions) {
            // Whether any listener passes FilterPredicate2(0) decides if a server sync follows.
            hasExecuted = pendingActions.stream().filter(new FilterPredicate2(0)).findFirst().orElse(null) != null;
        }
        // The second pass runs with sync false, so it always ends in storeOffline and a chain of
        // syncs cannot form.
        if (sync && hasExecuted) {
            // Started on a new thread because syncWithServer makes network calls. The sync empties
            // the list; the after-care that follows refills it.
            new Thread(() -> {
                try {
                    syncWithServer();
                    runAfterCare(false);
                } catch (Exception e) {
                    logger.log(e, "w", "Couldn't sync the entries");
                }
            }).start();
        } else {
            // When a sync was started, storing waits for the second pass instead.
            storeOffline();
        }
    }

    @Override
    public final void storeOffline() {
        logger.log("d", "Setting entries for offline");
        synchronized (entries) {
            // Held entries are written only with offline storage enabled; noDB entries are written
            // in every case, both under the entries lock.
            if (globalConfig.isOfflineStorageEnabled()) {
                entryOffline.setEntries(entries);
            }

            logger.logFormat("d", "Entries no DB: {0}", noDbEntries);
            entryOffline.setEntriesNoDB(noDbEntries);
        }
    }

    /**
     * Patches the held entry in place from the server's copy; ids not in entries, including ones
     * still staged in pendingEntries, are skipped.
     */
    private void updateEntry(Entry entry) {
        Entry dbEntry = findEntry(entry.getId());
        if (dbEntry == null) {
            logger.logFormat("d", "No entry found with id {0} for updating -> ignoring", entry.getId());
            return;
        }
        dbEntry.patch(entry, attributeController.getProvider(), logger);
    }

    /**
     * Used only in the noDB merge: it reports a missing attribute through the shared one-element
     * array, before processNewEntry would log it as an error.
     */
    private void addIfAttributeExists(final boolean[] attributeMissing, final Entry entry) {
        Attribute attribute = attributeController.getProvider().findAttribute(entry.getAttribute().getId());
        if (attribute == null) {
            attributeMissing[0] = true;
            return;
        }
        processNewEntry(entry);
    }

    /**
     * Returns the inserted entry, or null when the entry is null, its date-time strings don't
     * parse or its attribute id is unknown. The entry's attribute is swapped for the provider's
     * instance.
     */
    public final Entry processNewEntry(final Entry entry) {
        if (entry == null) {
            logger.log("w", "Got a null entry in afterCare");
            return null;
        }
        try {
            // Must succeed before getDateTime is used in the attribute error log below.
            entry.applayDateTime();
        } catch (Exception ex) {
            logger.logFormat("e", "Couldn't parse the date and time for entry {0,number,#}. Got '{1}' and '{2}'", entry.getId(), entry.getDateTimeString(), entry.getDateTimeExecutionString());
            return null;
        }

        Attribute attribute = attributeController.getProvider().findAttribute(entry.getAttribute().getId());
        if (attribute == null) {
            logger.logFormat("e", "Couldn't find an attribute ({0,number,#}) for entry {1,number,#} ({2})", entry.getAttribute().getId(), entry.getId(), entry.getDateTime().format(Entry.FORMATTER));
            return null;
        }
        entry.setAttribute(attribute);
        synchronized (entries) {
            // Each entry is held once: one already held (created here, then sent again by an
            // update) is replaced.
            entries.removeIf(e -> Objects.equals(e.getId(), entry.getId()));
            entries.add(entry);
        }
       return entry;
    }

    public final void sortEntries() {
        synchronized (entries) {
            entries.sort(new EntryComparator(2));
        }
    }

    /**
     * In online mode only registerProvider runs; in any other mode listeners are called first.
     * isLocal is passed straight to registerProvider.
     */
    public final void notifyChanged(boolean isLocal) {
        if (mode != MODE_ONLINE) {
            runPendingActions();
        }
        registerProvider(this, isLocal);
    }

    /**
     * Same as notifyChanged(true).
     */
    public final void notifyEntriesChanged() {
        if (mode != MODE_ONLINE) {
            runPendingActions();
        }
        registerProvider(this, true);
    }

    /**
     * Matches with Objects.equals on boxed Longs, so a null id finds only an entry whose id is
     * null; answers the first match or null.
     */
    public final Entry findEntry(Long id) {
        synchronized (entries) {
            return entries.stream().filter(e -> Objects.equals(e.getId(), id)).findFirst().orElse(null);
        }
    }

    /**
     * Deletes first, then updates, then creates. Sorting is done only when updates exist, since
     * they may change dates. This method notifies only if something was deleted or updated and
     * nothing was created. The listeners are told after the entry list is let go: they take
     * their own lock first and the list second.
     */
    public final void applyUpdate(UpdateDetails<Entry> details, UpdateCallback result) {
        synchronized (entries) {
            if (details.getDeleted() != null) {
                // Each removal through removeEntry also starts its own notification thread.
                details.getDeleted().stream().forEach(id -> removeEntry(id));
            }
            if (details.getUpdated() != null && !details.getUpdated().isEmpty()) {
                details.getUpdated().stream().forEach(e -> updateEntry(e));
                sortEntries();
            }
        }
        // Created entries are staged; the after-care adds them.
        if (details.getCreated() != null) {
            details.getCreated().stream().forEach(e -> {
                // The callback gets the same state once per created entry.
                result.setState(4);
                pendingEntries.add(e);
            });
        }
        // E.g. deleted [3] with no created entries notifies here; deleted [3] plus one created
        // entry does not, leaving the listeners to the after-care that adds the created one.
        if (((details.getDeleted() != null && details.getDeleted().size() > 0)
                || (details.getUpdated() != null && details.getUpdated().size() > 0))
                && (details.getCreated() == null || details.getCreated().isEmpty())) {
            notifyEntriesChanged();
        }
    }

    /**
     * Answers false only when the id isn't held. A negative id is removed from noDbEntries too,
     * and the notification on a new thread gets isLocal true only if such a noDB entry was found.
     */
    public final boolean removeEntry(long id) {
        Entry entry = findEntry(id);
        if (entry == null) {
            return false;
        }

        final boolean[] removed = new boolean[]{false};
        if (entry.getId() < 0L) {
            synchronized (noDbEntries) {
                Entry nodbE = noDbEntries.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
                if (nodbE != null) {
                    logger.log("d", "Found entry to remove from nodb");
                    noDbEntries.remove(nodbE);
                    removed[0] = true;
                }
            }
        }
        entries.remove(entry);
        new Thread(() -> notifyChanged(removed[0])).start();
        return true;
    }

    /**
     * NoDB entries are read and staged even with offline storage disabled, and then the method
     * answers false without touching entries. Otherwise entries is emptied and the stored entries
     * are staged as well; nothing reaches entries until runAfterCare.
     */
    public final boolean loadOffline() {
        noDbEntries.clear();
        List temp = entryOffline.getEntriesNoDB();
        if (temp != null) {
            noDbEntries.addAll(temp);
            pendingEntries.addAll(temp);
        }

        if (!globalConfig.isOfflineStorageEnabled()) {
            return false;
        }

        entries.clear();
        temp = entryOffline.getEntries();
        if (temp != null) {
            pendingEntries.addAll(temp);
        }

        return true;
    }

    /**
     * Replaces local state with the server's: the fetched entries and the stored noDB entries are
     * staged and entries is emptied, so an after-care must follow to fill it again.
     */
    public final void syncWithServer() throws Exception {
        this.authenticate();

        // Fetch all entries
        HashMap<String, Long> bulk = new HashMap<>();
        ArrayList execs;
        // A snapshot, so removePushedEntries at the end gets exactly the ids that were sent, not
        // ones added during the request.
        synchronized (executedTracker.entriesExecutedEA) {
            execs = new ArrayList<>(executedTracker.entriesExecutedEA);
        }
        for (int i = 0; i < execs.size(); i++) {
            // E.g. a snapshot [12, 40] becomes executed[0]=12 and executed[1]=40.
            bulk.put("executed[" + i + "]", (Long) execs.get(i));
        }

        List<Entry> fetchedEntries = execute(apiClient.getDataApi().getEntries(bulk), null).body();

        // Locks are taken as pendingEntries, then entries.
        synchronized (pendingEntries) {
            pendingEntries.clear();
            if (fetchedEntries != null) {
                pendingEntries.addAll(fetchedEntries);
            }
            synchronized (entries) {
                entries.clear();
            }
        }

        // Add the offline entries that are not stored in the database
        noDbEntries.clear();
        List temp = entryOffline.getEntriesNoDB();
        if (temp != null) {
            noDbEntries.addAll(temp);
            pendingEntries.addAll(temp);
        }

        // Reached only after a successful fetch; if the request throws, the tracker keeps its ids
        // for the next sync.
        executedTracker.removePushedEntries(execs);
    }

    /**
     * A null body means nothing changed. Outside online mode the held copy is then returned with
     * the localized up-to-date message and the list is left alone. In online mode the entry is
     * removed locally, listeners are told, and the current state is fetched again from the server.
     */
    public final Entry editEntry(Entry entry) throws Exception {
        // Contact the server
        this.authenticate();
        // Sends the formatted date-time when set, otherwise null, together with the raw date-time
        // string.
        Response response = execute(apiClient.getEntryApi().updateEntry(entry.getId(), entry.getAttribute().getId(),
                entry.getDateTime() != null ? entry.getDateTime().format(Entry.FORMATTER) : null,
                entry.getDateTimeString(), entry.getParametersApi("parameters")), null);
        if (mode != MODE_ONLINE && response.body() == null) {
            return findEntry(entry.getId()).withMessage(LocalizedStrings.get("entry_alreadyUpToDate", false));
        }

        entries.remove(findEntry(entry.getId()));
        if (mode != MODE_ONLINE) {
            // Outside online mode the server's copy goes into the list at once.
            processNewEntry((Entry) response.body());
        }
        sortEntries();
        notifyEntriesChanged();

        if (mode == MODE_ONLINE) {
            // Nothing was changed: load the current state from the server
            if (response.body() == null) {
                Long id = entry.getId();
                this.authenticate();
                return ((Entry) execute(apiClient.getDataApi().getEntry(id), null).body())
                        .withMessage(LocalizedStrings.get("entry_alreadyUpToDate", false));
            }
            return (Entry) response.body();
        }
        return findEntry(entry.getId());
    }

    /**
     * The local removal happens only after the server call returns; then listeners are told and
     * EntryExecutor.callTasker gets the entry. The answer is the server's client message.
     */
    public final String deleteEntry(final Entry entry) throws Exception {
        // Contact the server
        this.authenticate();
        Response<SuccessResponse> resp = execute(apiClient.getEntryApi().deleteEntry(entry.getId()), null);

        synchronized (entries) {
            // Removes by id (the screens hand in a copy of the stored entry).
            entries.removeIf(e -> Objects.equals(e.getId(), entry.getId()));
        }

        notifyEntriesChanged();
        EntryExecutor.callTasker(entry, true);
        return resp.body().getMessage().getClient();
    }

    public final BulkResponse bulkDelete(final List<Long> ids) throws Exception {
        // Contact the server
        this.authenticate();
        // Ids are sent as bulk[0], bulk[1], and so on. A partial failure arrives as
        // BulkOperationException and its response is returned. The ids the server deleted leave
        // the local list too.
        HashMap<String, Long> params = new HashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            params.put("bulk[" + i + "]", ids.get(i));
        }
        BulkResponse<Long> result = executeBulkDelete(apiClient.getEntryApi().deleteEntries(params));
        // The server's answer is returned; the id list removeDeleted answers is not used here.
        removeDeleted(result);
        return result;
    }

    /** A partial failure arrives as BulkResponseException; its answer is the server's answer. */
    private BulkResponse<Long> executeBulkDelete(Call<BulkResponse<Long>> call) throws Exception {
        try {
            // Long.class is the element type of the bulk response.
            return execute(call, Long.class).body();
        } catch (BulkResponseException e) {
            logger.log("d", "Bulk operation not completely successful.\n" + e.response.toString());
            return e.response;
        }
    }

    /**
     * Drops the entries the server deleted from the local list, tells the listeners and answers
     * their ids.
     */
    private List<Long> removeDeleted(BulkResponse<Long> result) {
        // Only responses without an error give an id; e.g. success for 7 and an error for 9 gives
        // [7]. Listeners are told even when the list is empty.
        List<Long> ids = result.getResponse().stream().filter(r -> BulkResponse.Response.getError(r) == null)
                .map(BulkResponse.Response::getDataLong).collect(Collectors.toList());
        synchronized (entries) {
            entries.removeIf(e -> ids.contains(e.getId()));
        }
        notifyEntriesChanged();
        return ids;
    }

    /**
     * Deletes on the server what the filter matches. Answers the deleted ids, or null when the
     * request failed.
     */
    public final List<Long> deleteByFilter(final EntryFilter filter) {
        // Later putAll calls overwrite earlier keys with the same name; the four optional fields
        // are added only when set.
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(filter.getFilterAttributes());
        params.putAll(filter.getParametersForApi());
        params.putAll(filter.getFilterEntryIds());
        if (filter.getDatePattern() != null) params.put("date_pattern", filter.getDatePattern());
        if (filter.getOldDates() != null) params.put("old_dates", filter.getOldDates());
        if (filter.getEarlierThan() != null) params.put("earlier_than", filter.getEarlierThan());
        if (filter.getLaterThan() != null) params.put("later_than", filter.getLaterThan());
        try {
            this.authenticate();
            return removeDeleted(executeBulkDelete(apiClient.getEntryApi().deleteEntriesByFilter(params)));
        } catch (Exception e) {
            // Any failure, authentication included, is logged and answered as null; a partial
            // failure does not get here, since executeBulkDelete turns it into a response.
            logger.log("d", e);
            return null;
        }
    }

    /**
     * The id picks the timed API client and is also sent in the request. The answer is either the
     * server's SocketExecutionResponse, when the body isn't an entry with an id, or a new success
     * response with the entry's id and message.
     */
    public final SocketExecutionResponse createEntryWithId(Entry request, Integer id) throws Exception {
        // Contact the server
        this.authenticate();
        Response<ResponseBody> resp = execute(apiClient.getTimedEntryApi(id).createEntry(request.getAttribute().getId(),
                request.getDateTime() == null ? null : request.getDateTime().format(Entry.FORMATTER), request.offset, request.fullMinutes,
                request.datePattern, request.keepDate, request.getParametersApi("parameters"), id), null);
        // The body is read once as text so it can be parsed a second time.
        String rawResponse = resp.body().string();

        // Check if the backend returned an entry
        Entry entry;
        try {
            // A parse failure and an entry without an id both fall to the catch, which reparses
            // the text as a SocketExecutionResponse.
            entry = (Entry) new Gson().fromJson(rawResponse, new TypeToken<Entry>() {});
            if (entry == null || entry.getId() == null) {
                throw new Exception("Not a entry");
            }
        } catch (Exception ex) {
            return (SocketExecutionResponse) new Gson().fromJson(rawResponse, new TypeToken<SocketExecutionResponse>() {});
        }

        // A negative-id entry also goes to noDbEntries, so the next storeOffline writes it.
        if (entry.getId() < 0L) {
            noDbEntries.add(entry);
        }

        if (mode != MODE_ONLINE) {
            processNewEntry(entry);
        }

        // Add local entry
        sortEntries();
        // isLocal is true only for a negative id.
        notifyChanged(entry.getId() >= 0L ? false : true);
        return new SocketExecutionResponse(true, entry.getId(),entry.message);
    }

    /**
     * Like createEntryWithId but uses the timed client for 30 with no id; when the body isn't an
     * entry, the answer is a new Entry carrying only the parsed socketExecutionResponse.
     */
    public final Entry createEntry(final Entry request) throws Exception {
        // Contact the server
        this.authenticate();
        Response<ResponseBody> resp = execute(apiClient.getTimedEntryApi(30).createEntry(request.getAttribute().getId(),
                request.getDateTime() == null ? null : request.getDateTime().format(Entry.FORMATTER), request.offset, request.fullMinutes,
                request.datePattern, request.keepDate, request.getParametersApi("parameters"), null), null);
        String rawResponse = resp.body().string();

        // Check if the backend returned an entry
        Entry e;
        try {
            e = (Entry) new Gson().fromJson(rawResponse, new TypeToken<Entry>() {});
            if (e == null || e.getId() == null) {
                throw new Exception("Not a entry");
            }
        } catch (Exception ex) {
            Entry result = new Entry();
            result.socketExecutionResponse = (SocketExecutionResponse) new Gson().fromJson(rawResponse, new TypeToken<SocketExecutionResponse>() {});
            return result;
        }

        if (e.getId() < 0L) {
            noDbEntries.add(e);
        }

        if (mode != MODE_ONLINE) {
            processNewEntry(e);
        }

        // Add local entry
        sortEntries();
        notifyChanged(e.getId() >= 0L ? false : true);
        return e;
    }

    public final BulkResponse sendBulk(final ArrayList<Entry> create) throws Exception {
        // Contact the server
        this.authenticate();
        // The LinkedHashMap keeps the keys in list order; e.g. entry 0 with attribute 3 and no
        // date gives bulk[0][attribute]=3 followed by its parameters.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < create.size(); i++) {
            params.put("bulk[" + i + "][attribute]", create.get(i).getAttribute().getId());
            if (create.get(i).getDateTime() != null) {
                params.put("bulk[" + i + "][date_time]", create.get(i).getDateTime().format(Entry.FORMATTER));
            }
            if (create.get(i).datePattern != null) {
                params.put("bulk[" + i + "][offset_pattern]", create.get(i).datePattern);
            }
            if (create.get(i).keepDate != null) {
                params.put("bulk[" + i + "][keep_date_on_overflow]", create.get(i).keepDate);
            }
            if (create.get(i).fullMinutes != null) {
                params.put("bulk[" + i + "][full_minutes]", create.get(i).fullMinutes);
            }
            if (create.get(i).getDateTimeString() != null) {
                params.put("bulk[" + i + "][offset]", create.get(i).getDateTimeString());
            }
            // getParametersApi writes this entry's parameters into params under the given prefix.
            create.get(i).getParametersApi("bulk[" + i + "][parameters]", params);
        }
        BulkResponse<Entry> result;
        try {
            result = execute(apiClient.getEntryApi().createEntries(params), Entry.class).body();
        } catch (BulkResponseException e) {
            result = e.response;
            logger.log("d", "Bulk operation not completely successful.\n" + e.response.toString());
        }
        // When nothing succeeded, the list is left alone and listeners are not told.
        if (result.getOverview().getSucessful() == 0) {
            return result;
        }

        // Add local entries
        ArrayList<Entry> failed = new ArrayList<>();
        // Each returned entry goes through processNewEntry; those it rejects, for a bad date or
        // unknown attribute, are not added.
        result.getResponse().forEach(r -> {
            Entry e = r.getEntry();
            if (e != null && processNewEntry(e) == null) {
                failed.add(e);
            }
        });
        sortEntries();
        notifyEntriesChanged();
        return result;
    }
}
