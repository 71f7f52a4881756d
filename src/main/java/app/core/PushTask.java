package app.core;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;

import java.lang.invoke.VarHandle;

public final class PushTask implements Runnable {
    public EntryExecutor owner;
    public final int kind;

    public PushTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EntryExecutor entryExecutor = this.owner;
                synchronized (entryExecutor) {
                    if (!entryExecutor.pendingIds.isEmpty()) {
                        entryExecutor.logger.info("", "Pushing executed entries with the flag 'execute always' (count: {0})", Integer.valueOf(entryExecutor.pendingIds.size()));
                        try {
                            BulkResponse response = entryExecutor.app.api.getEntryApi().registerExecutions(entryExecutor.pendingIds);
                            synchronized (entryExecutor.pendingIds) {
                                Iterable responses = response.getResponse();
                                DispatchConsumer consumer = new DispatchConsumer(0);
                                consumer.owner = entryExecutor;
                                VarHandle.storeStoreFence();
                                responses.forEach(consumer);
                                entryExecutor.entryOffline.save(entryExecutor.pendingIds);
                            }
                        } catch (Exception e) {
                            entryExecutor.logger.warn("", "Couldn't push the entries for EA: " + e.getMessage());
                            if (!(e instanceof RetryableException)) {
                                entryExecutor.logger.warn("", "Clearing EA because of failed register attempt");
                                if (!entryExecutor.pendingIds.isEmpty()) {
                                    synchronized (entryExecutor.pendingIds) {
                                        entryExecutor.pendingIds.clear();
                                        entryExecutor.entryOffline.save(entryExecutor.pendingIds);
                                    }
                                }
                                return;
                            }
                        }
                        entryExecutor.scheduleOfflinePush();
                        return;
                    }
                    return;
                }
            case 1:
                this.owner.entryStore.runPendingActions();
                return;
            case 2:
                this.owner.entryStore.runPendingActions();
                return;
            default:
                this.owner.entryStore.runPendingActions();
                return;
        }
    }
}
