/*
 * Consumer that routes each accepted value to one of twelve handlers, chosen by kind, with target
 * as the second operand. Callers set target before accept is called. Both target and the argument
 * are cast to the types that kind expects, so a mismatch throws ClassCastException. The handlers
 * remove finished ids, evict tile resources, drop attributes, submit tasks, write lines, forward
 * logging and recovery calls, notify socket listeners, send resources, apply locale settings,
 * start update threads and mark hidden attributes.
 */
package app.core;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.recovery.RecoveryListener;
import ch.qos.logback.core.recovery.ResilientOutputStreamBase;

import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;
import de.ixvirex.rpdb.shared.persistence.BaseDataProvider;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

import org.slf4j.Marker;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public Object target;

    public DispatchConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EntryExecutor entryExecutor = (EntryExecutor) obj2;
                BulkResponse.Response response = (BulkResponse.Response) obj;
                entryExecutor.getClass();
                // Null data means there is no id to remove.
                if (response.getDataString() != null) {
                    try {
                        // The id arrives as a decimal string, so it is parsed as a double, rounded
                        // and boxed as a Long before removal; "42.0" removes 42.
                        entryExecutor.pendingIds.remove(Long.valueOf(Math.round(Double.parseDouble(response.getDataString()))));
                        return;
                    } catch (Exception unused) {
                        entryExecutor.logger.i("", "Failed to parse '{0}' to an Integer", response.getDataString());
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ActiveTileService tileService = (ActiveTileService) obj2;
                String str = (String) obj;
                String action = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
                ResourceCache c = tileService.getResourceCache();
                // The counter entry, stored under the derived counter key, and the resource itself
                // are both removed from their maps and evicted from the cache.
                String counterKey = ActiveTileService.getCounterKey(str);
                tileService.mResourcesToSendCounter.remove(counterKey);
                c.evict(counterKey);
                tileService.mResourcesToSend.remove(str);
                c.evict(str);
                return;
            case 2:
                AttributeDataProvider attributeDataProvider = (AttributeDataProvider) obj2;
                Long l = (Long) obj;
                int i2 = AttributeDataProvider.DEFAULT_ATTRIBUTE_INDEX;
                // The attribute that findAttribute locates for the id is removed from the
                // provider's list.
                attributeDataProvider.attributes.remove(attributeDataProvider.findAttribute(l));
                return;
            case 3:
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) obj2;
                DataTask task = (DataTask) obj;
                ArrayList list = BaseDataProvider.pendingProviders;
                // Code 7 selects the runnable's task-running behaviour, and the task is stored as
                // its target.
                TaskRunnable runnable = new TaskRunnable(7);
                runnable.target = task;
                // The store-store fence orders the write of target before the runnable is handed
                // to a pool thread.
                VarHandle.storeStoreFence();
                threadPoolExecutor.execute(runnable);
                return;
            case 4:
                FileWriter fileWriter = (FileWriter) obj2;
                String str2 = (String) obj;
                try {
                    // Each string is written as its own line; an IOException is rethrown as an
                    // unchecked RuntimeException.
                    fileWriter.write(str2 + "\n");
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            case 5:
                Logger.a((LoggingEvent) obj2, (Marker) obj);
                return;
            case 6:
                ResilientOutputStreamBase.g((IOException) obj2, (RecoveryListener) obj);
                return;
            case 7:
                SocketExecutionResponse socketExecutionResponse = (SocketExecutionResponse) obj2;
                SocketExecutionListener listener = (SocketExecutionListener) obj;
                ((DetailsActivity) listener).onSocketResponse(socketExecutionResponse);
                return;
            case 8:
                // The resources message is serialized to bytes before it is passed on.
                ActiveTileService.updateResources((ResourcesCallback) obj2, ((TileResources) obj).proto.toByteArray());
                return;
            case 9:
                LocaleConfig localeConfig = (LocaleConfig) obj2;
                TranslationService translationService = (TranslationService) obj;
                TranslationService defaultService = LocalizedStrings.DEFAULT;
                translationService.apply(localeConfig);
                return;
            case 10:
                ApplicationUpdater updater = (ApplicationUpdater) obj2;
                Entry entry = (Entry) obj;
                int i3 = ApplicationUpdater.DEFAULT_ID;
                updater.getClass();
                // The update for the entry runs on a new thread; the fence publishes target and
                // argument before the thread starts.
                DispatchRunnable runnable2 = new DispatchRunnable(20);
                runnable2.target = updater;
                runnable2.argument = entry;
                VarHandle.storeStoreFence();
                new Thread(runnable2).start();
                return;
            default:
                SyncState syncState = (SyncState) obj2;
                Attribute attribute = (Attribute) obj;
                // The hidden flag is true exactly when the attribute's id appears in the sync
                // state's hidden ids.
                attribute.setResponseHidden(syncState.hiddenAttributeIds.contains(attribute.getId()));
        }
    }
}
