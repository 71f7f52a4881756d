package de.ixvirex.rpdb.android.services;

import app.core.EntryExecutor;
import de.ixvirex.rpdb.shared.models.Entry;

/**
 * The watch's executor: entries are planned and recorded by EntryExecutor; an executed entry is
 * logged here.
 */
public class WearExecution extends EntryExecutor {
    /** An executed "execute always" entry is queued to be registered with the server. */
    @Override
    public void execute(Entry entry, boolean scheduled, boolean executeAlways) {
        super.execute(entry, scheduled, executeAlways);
        if (executeAlways) {
            addExecutedEA(entry);
        }
    }

    @Override
    public void onExecute(Entry entry) {
        logger.logFormat("i", "[EXEC] Executed '{0}' [#{1,number,#}] on the watch", entry.getAttribute().getName(), entry.getId());
    }
}
