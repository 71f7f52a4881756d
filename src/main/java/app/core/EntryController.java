/*
 * Validates entries and forwards their creation, update, deletion and bulk creation to the
 * injected entry store, reporting each outcome through the message view. A numeric state, mirrored
 * into the store's mode by setState, tracks loading. loadEntries moves it to 2 after an offline
 * load and to 4 after a server sync, and commitState then advances 2 to 3 or 4 to 5 after the
 * store's after-care. Entries with negative ids are changed or removed only locally, while others
 * go through store calls. Failures are logged and shown, and most methods then return null.
 */
package app.core;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.util.ArrayList;
import java.util.List;

public class EntryController implements UpdateCallback
{

    @Inject(parameters = "customizations.properties")
    private PropertiesLoader customizations;
    @Inject(parameters = "EntryController")
    private Logger2 logger;
    @Inject
    private EntryStore provider;
    @Inject
    private MessageView response;
    @Inject
    private SyncState userConfig;

    public int state = 1;


    /**
     * Returns true when the entry is invalid, after showing the error, and false when all checks
     * pass. Each failing check overwrites builder.name, so only the key of the last failing check
     * reaches format.
     */
    public static boolean validateEntry(EntryController controller, Entry entry) {
        ArgBuilder builder = new ArgBuilder();

        if (entry.getAttribute() == null)
            builder.name = "entry_attribute_required";

        if ((entry.getAttribute() == null ? null : entry.getAttribute().getId()) == null)
            builder.name = "entry_attribute_required";

        // A date-time counts as present when any of the four sources is non-null; for example, an
        // entry with only an offset passes.
        Object[] tmp = {entry.getDateTime(), entry.getDateTimeString(),
                entry.offset, entry.datePattern};
        boolean hasDateTime = false;
        for (Object o : tmp) {
            if (o != null) {
                hasDateTime = true;
                break;
            }
        }
        if (!hasDateTime)
            builder.name = "entry_dateTime_required";

        // The ternary yields null only when an attribute exists and forbids creating entries; a
        // missing attribute is left to the earlier checks.
        if ((entry.getAttribute() == null || entry.getAttribute().canCreateEntry() ? "hi" : null) == null)
            builder.name = "entry_creation_forbidden";

        String formatted = builder.format();
        if (formatted != null)
        {
            controller.response.showError(formatted);
            return true;
        }
        return false;
    }

    @Override
    public final void setState(int i)
    {
        state = i;
        provider.mode = i;
    }

    public final EntryStore getEntryStore()
    {
        return provider;
    }

    public final EntryStore getStore() {
        return provider;
    }

    public final void commitState()
    {
        // Only states 2 and 4 advance, to 3 and 5 respectively; for any other state the after-care
        // does not run and the state is kept.
        if(state == 2 || state == 4)
        {
            provider.runAfterCare();
            setState(  state == 2
                       ? 3
                       : 5   );
        }
    }

    // returns null if could not load
    public final List loadEntries(boolean resetState)
    {
        // Unless a reset is forced, states 4 and 5 mean the list is already synced, so the cached
        // list is returned without loading.
        if (!resetState && (state == 4 || state == 5))
            return provider.entries;
        try
        {
            // A successful offline load sets state 2 before the sync, so if syncWithServer then
            // throws, the state stays 2 and null is returned.
            if(provider.loadOffline())
            {
                setState(2);
            }
            provider.syncWithServer();
            setState(4);
            List data = provider.entries;
            response.hide();
            return data;
        }
        catch (Exception e)
        {
            logger.log("d", e);
            logger.log("e", e.getMessage());
        }
        return null;
    }

    /**
     * Runs the same checks as validateEntry plus one on delayed execution, then creates the entry
     * through the store and returns the created entry, or null on any failure.
     */
    public final Entry createEntry(Entry entry)
    {
        ArgBuilder builder = new ArgBuilder();

        if (entry.getAttribute() == null)
            builder.name = "entry_attribute_required";

        if ((entry.getAttribute() == null ? null : entry.getAttribute().getId()) == null)
            builder.name = "entry_attribute_required";

        // Fails only when the attribute wants an execution response but does not allow delayed
        // execution; attributes without that setting pass.
        boolean execResponse = entry.getAttribute() != null && entry.getAttribute().isExecResponse();
        if ((execResponse && !entry.getAttribute().getExecResponse().isDelayedExecutionAllowd() ? null : "hi") == null)
            builder.name = "entry_no_execResponse";

        if ((entry.getAttribute() == null || entry.getAttribute().canCreateEntry() ? "hi" : null) == null)
            builder.name = "entry_creation_forbidden";

        Object[] tmp = {entry.getDateTime(), entry.getDateTimeString(),
                entry.offset, entry.datePattern};
        boolean hasDateTime = false;
        for (Object o : tmp) {
            if (o != null) {
                hasDateTime = true;
                break;
            }
        }
        if (!hasDateTime)
            builder.name = "entry_dateTime_required";

        String formatted = builder.format();
        if (formatted != null)
        {
            response.showError(formatted);
            return null;
        }
        try
        {
            Entry returner = provider.createEntry(entry);
            SocketExecutionResponse executionResponse = returner.socketExecutionResponse;
            if(executionResponse != null)
            {
                executionResponse.message.getClient();
                response.showSuccess();
            }
            else
            {
                returner.message.getClient();
                response.showSuccess();
            }
            return returner;
        }
        catch(Exception e)
        {
            logger.log("d", e);
            response.showError(e.getMessage());
        }
        return null;
    }

    /**
     * Wraps createEntryOrThrow: any validation or store failure is logged and shown, and null is
     * returned instead of an exception.
     */
    public final SocketExecutionResponse createEntrySafe(Entry entry)
    {
        try
        {
            return createEntryOrThrow(entry);
        }
        catch (Exception e)
        {
            logger.log("d", e);
            response.showError(e.getMessage());
        }
        return null;
    }

    /**
     * Unlike createEntry, this requires an attribute with an execution response and reports
     * failures by throwing with the formatted message. The timeout passed to the store is the
     * attribute's default timeout.
     */
    public final SocketExecutionResponse createEntryOrThrow(Entry entry) throws Exception
    {
        Integer timeout;
        {
            ArgBuilder builder = new ArgBuilder();

            if (entry.getAttribute() == null)
                builder.name = "entry_attribute_required";

            if ((entry.getAttribute() == null ? null : entry.getAttribute().getId()) == null)
                builder.name = "entry_attribute_required";

            if ((entry.getAttribute().isExecResponse() ? "hi" : null) == null)
                builder.name = "entry_no_execResponse";

            if ((entry.getAttribute().canCreateEntry() ? "hi" : null) == null)
                builder.name = "entry_creation_forbidden";

            String formatted = builder.format();
            if (formatted != null)
                throw new Exception(formatted);
            timeout = entry.getAttribute().isExecResponse()
                    ? entry.getAttribute().getExecResponse().getDefaultTimeout()
                    : null;
        }
        SocketExecutionResponse value = provider.createEntryWithId(entry, timeout);
        value.message.getClient();
        response.showSuccess();
        return value;
    }

    /**
     * Checks the id, the attribute and the date-time (only the date-time and its string count
     * here, unlike creation), then the current user's permission to modify the entry.
     */
    public final Entry updateEntry(Entry entry)
    {
        String formatted;
        {
            ArgBuilder builder = new ArgBuilder();

            if (entry.getId() == null) builder.name = "idMissing";

            if (entry.getAttribute() == null)
                builder.name = "entry_attribute_required";

            if ((entry.getAttribute() == null ? null : entry.getAttribute().getId()) == null)
                builder.name = "entry_attribute_required";

            Object[] tmp = {entry.getDateTime(), entry.getDateTimeString()};
            boolean hasDateTime = false;
            for (Object o : tmp) {
                if (o != null) {
                    hasDateTime = true;
                    break;
                }
            }
            if (!hasDateTime)
                builder.name = "entry_dateTime_required";
            formatted = builder.format();
        }
        if (formatted != null)
        {
            response.showError(formatted);
            return null;
        }
        if(!entry.getAttribute().canModifyEntry(entry, userConfig.getCurrentUser()))
        {
            response.showError(LocalizedStrings.get("entry_bulk_update_forbidden", false,
                    entry.getAttribute().getName()));
            return null;
        }
        // Negative ids skip the store's edit call. The stored entry is looked up, and only its
        // parameters and date-time are changed, and only when the attribute id matches and a
        // date-time is given; otherwise an error is shown.
        if(entry.getId() < 0)
        {
            Entry fEntry = provider.findEntry(entry.getId());
            if(entry.getAttribute().getId() == fEntry.getAttribute().getId()
            && entry.getDateTime() != null)
            {
                Entry clonedEntry = provider.findEntry(entry.getId());
                if(entry.getParameters() != null)
                {
                    clonedEntry.setParameters(entry.getParameters());
                }
                if(entry.getDateTime() != null)
                {
                    clonedEntry.setDateTime(entry.getDateTime());
                }
                // The store is written offline on a new thread that is not awaited, so success is
                // shown before the write finishes.
                new Thread(provider::storeOffline).start();
                LocalizedStrings.get("entry_updated", false);
                response.showSuccess();
                return clonedEntry;
            }
            else
            {
                response.showError(LocalizedStrings.get("entry_noDB_onlyPara", false));
                return null;
            }
        }
        else
        {
            try {
                Entry entryReturn = provider.editEntry(entry);
                entryReturn.message.getClient();
                response.showSuccess();
                return entryReturn;
            } catch (Exception e) {
                logger.log("d", e);
                response.showError(e.getMessage());
                return null;
            }
        }
    }

    public final List deleteEntry(Entry entry)
    {
        try
        {
            // Negative ids are removed from the store under the entries list's monitor, without a
            // permission check. Other entries need modify permission when an attribute is present,
            // then go through the store's deleteEntry.
            if(entry.getId() < 0)
            {
                synchronized (provider.entries)
                {
                    provider.removeEntry(entry.getId());
                }
                LocalizedStrings.get("entry_deleted", false);
                response.showSuccess();
                return provider.entries;
            }
            if(entry.getAttribute() != null
            && !entry.getAttribute().canModifyEntry(entry, userConfig.getCurrentUser()))
            {
                response.showError(
                        LocalizedStrings.get("entry_bulk_delete_forbidden", false,
                         entry.getAttribute().getName()));
                return null;
            }
            provider.deleteEntry(entry);
            response.showSuccess();
            return provider.entries;
        }
        catch (Exception e)
        {
            logger.log("d", e);
            response.showError(e.getMessage());
        }
        return null;
    }

    /**
     * An empty list is rejected with a warning. anyMatch stops at the first invalid entry, so only
     * that entry's error is shown and nothing is sent.
     */
    public final List createBulk(ArrayList entries)
    {
        if(entries.isEmpty())
        {
            logger.log("w", "No entries given in bulk create");
            return null;
        }
        if((entries.stream()
                .anyMatch(
                        entry -> validateEntry(this, (Entry) entry)))) {
            return null;
        }
        try
        {
            BulkResponse response = provider.sendBulk(entries);
            // A partly failed bulk shows the response message as an error but still returns the
            // current entry list, as a full success does.
            if(!(response.getOverview().allSuccessful()))
            {
                this.response.showError(
                        response.getMessage().getClient());
            }
            else
            {
                response.getMessage().getClient();
                this.response.showSuccess();
            }
            return provider.entries;
        }
        catch (Exception e)
        {
            logger.log("d", e);
            response.showError(e.getMessage());
        }
        return null;
    }
}
