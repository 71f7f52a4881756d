/*
 * Runnable whose kind picks the job. Kind 0 pushes the executor's list of 'execute always' entry
 * ids to the entry API. Every other kind runs the entry store's pending actions. The executor
 * field must be set before run. For kind 0 the work runs under the executor's monitor, and the
 * list itself is locked whenever it is changed and saved through entryOffline.
 */
package app.core;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;


public final class PushTask implements Runnable {
    public EntryExecutor executor;
    public final int kind;

    public PushTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EntryExecutor entryExecutor = this.executor;
                // Kind-0 tasks for the same executor run this block one at a time.
                synchronized (entryExecutor) {
                    if (!entryExecutor.entriesExecutedEA.isEmpty()) {
                        entryExecutor.logger.log("i", "Pushing executed entries with the flag 'execute always' (count: {0})", Integer.valueOf(entryExecutor.entriesExecutedEA.size()));
                        try {
                            BulkResponse response = entryExecutor.apiClient.getEntryApi().registerExecutions(entryExecutor.entriesExecutedEA);
                            synchronized (entryExecutor.entriesExecutedEA) {
                                // Each registered id answers with the id as its data; those leave the list.
                                for (BulkResponse.Response result : (Iterable<BulkResponse.Response>) response.getResponse()) {
                                    if (result.getDataString() == null) {
                                        continue;
                                    }
                                    try {
                                        // The response data is parsed as a double and rounded, so
                                        // "42.0" removes id 42. Data that fails to parse is
                                        // logged, and its id stays in the list.
                                        entryExecutor.entriesExecutedEA.remove(Long.valueOf(Math.round(Double.parseDouble(result.getDataString()))));
                                    } catch (Exception unused) {
                                        entryExecutor.logger.log("i", "Failed to parse '{0}' to an Integer", result.getDataString());
                                    }
                                }
                                // The remaining ids are written back through entryOffline.
                                entryExecutor.entryOffline.setEntriesExecutedEA(entryExecutor.entriesExecutedEA);
                            }
                        } catch (Exception e) {
                            entryExecutor.logger.log("w", "Couldn't push the entries for EA: " + e.getMessage());
                            // A RetryableException keeps the list and falls through to schedule
                            // another push. Any other failure clears the list, saves the empty
                            // list and returns without scheduling.
                            if (!(e instanceof RetryableException)) {
                                entryExecutor.logger.log("w", "Clearing EA because of failed register attempt");
                                if (!entryExecutor.entriesExecutedEA.isEmpty()) {
                                    synchronized (entryExecutor.entriesExecutedEA) {
                                        entryExecutor.entriesExecutedEA.clear();
                                        entryExecutor.entryOffline.setEntriesExecutedEA(entryExecutor.entriesExecutedEA);
                                    }
                                }
                                return;
                            }
                        }
                        // Reached after a successful push or after a retryable failure.
                        entryExecutor.scheduleOfflinePush();
                        return;
                    }
                    return;
                }
            case 1:
                // Kinds 1, 2 and any other value besides 0 all do the same thing.
                this.executor.entryStore.runPendingActions();
                return;
            case 2:
                this.executor.entryStore.runPendingActions();
                return;
            default:
                this.executor.entryStore.runPendingActions();
                return;
        }
    }
}
