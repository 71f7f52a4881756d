/*
 * Runs one of three jobs chosen by the type code given at construction. Its inputs come from the
 * four untyped slots first to fourth, which the creator must fill before run() is called. Type 0
 * runs a database query for one work spec and, only when that query yields false, cancels the spec
 * on every listed scheduler and then asks for new scheduling. Type 1 checks tile entries against
 * an expected string and reports either the mapped entries or an error to a callback. Any other
 * type handles a closed or failed socket connection: it updates the client state, logs, shows
 * messages and either stops or schedules a reconnect.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BackgroundTask implements Runnable {
   /**
    * Fixed for the task's lifetime and chosen once in run(), so one instance always performs the
    * same job.
    */
   public final int type;
   /**
    * Argument slots whose expected types depend on type, as the casts in run() show; a value of
    * the wrong type fails there with ClassCastException.
    */
   public Object first;
   public Object second;
   public Object third;
   public Object fourth;

   public BackgroundTask(int type) {
      this.type = type;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            WorkDatabase database = (WorkDatabase)this.first;
            Notification2 workId = (Notification2)this.second;
            List schedulers = (List)this.third;
            androidx.work.a configuration = (androidx.work.a)this.fourth;
            WorkSpecQueries queries = database.y();
            String workSpecId = workId.workSpecId;
            WorkSpecQueriesImpl queriesImpl = (WorkSpecQueriesImpl)queries;
            QueryDatabase queryDatabase = queriesImpl.database;
            // The callback of kind 19 carries the spec id, and the fence orders these stores
            // before the callback is handed to the query runner.
            QueryCallback callback = new QueryCallback(19);
            callback.argument = workSpecId;
            VarHandle.storeStoreFence();
            // A true result leaves the schedulers untouched; only false triggers the cancel loop
            // and the call to WorkSchedulers.schedule.
            if (!(Boolean)DbUtils.runQuery(queryDatabase, true, false, callback)) {
               for (WorkScheduler scheduler : (List<WorkScheduler>)schedulers) {
                  scheduler.cancel(workId.workSpecId);
               }

               // Called after the loop, so the scheduling request always follows the cancel calls
               // on every scheduler in the list.
               WorkSchedulers.schedule(configuration, database, schedulers);
            }

            return;
         }
         case 1: {
            TileEntries entries = (TileEntries)this.first;
            TileRequest request = (TileRequest)this.second;
            String expected = (String)this.third;
            ResultCallback callback = (ResultCallback)this.fourth;
            // A null entries object fails at once with the same mismatch error that a failed check
            // produces.
            if (entries != null) {
               ActiveTileService.checkRequest(entries, request);
               // The mapped list is used twice: the predicate tests it, and a success hands this
               // same list to the callback.
               Collection collection = (List)entries.getEntries().entrySet().stream().map(new EntryMapper(7)).collect(Collectors.toList());
               Stream stream = collection.stream();
               MatchPredicate predicate = new MatchPredicate(1);
               predicate.expected = expected;
               VarHandle.storeStoreFence();
               // allMatch on an empty stream is true, so a map with no entries counts as success
               // and passes an empty list.
               if (!stream.allMatch(predicate)) {
                  callback.onFailure(new IllegalArgumentException("The information from the provided context doesn't match."));
               } else {
                  callback.onSuccess(collection);
               }
            } else {
               String action = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
               callback.onFailure(new IllegalArgumentException("The information from the provided context doesn't match."));
            }

            return;
         }
         default:
            SocketHandler handler = (SocketHandler)this.first;
            String code = (String)this.second;
            String message = (String)this.third;
            np3 response = (np3)this.fourth;
            long connectionId = handler.connectionId;
            boolean wasConnected;
            // The earlier state only decides which log message follows, since the client is set to
            // state 4 in every case right after.
            if (handler.client.state == 3) {
               wasConnected = true;
            } else {
               wasConnected = false;
            }

            handler.client.state = 4;
            // With no network, the reconnect counter is not touched; a handler task of kind 2 is
            // scheduled for the current time instead.
            if (!((NetworkMonitor)WebSocketClient.getSystemUtils(handler.client)).hasNetworkConnection()) {
               WebSocketClient.getLogger(handler.client).log("i", "Lost connection to socket server #{0} because of no internet connection. Code: {1}, Message: {2}", connectionId, code, message);
               WebResponseView responseView = WebSocketClient.getResponseView(handler.client);
               String errorMessage = (new NotConnectedException()).getMessage();
               ((MessageView)responseView).showMessage(errorMessage);
               TaskScheduler scheduler = WebSocketClient.getScheduler(handler.client);
               HandlerTask task = new HandlerTask(2);
               task.value = handler;
               VarHandle.storeStoreFence();
               LocalDateTime now = LocalDateTime.now();
               ((de.ixvirex.rpdb.android.shared.scheduler.AppScheduler)scheduler).scheduleAt(6, task, now);
               handler.client.notification.showState("service_webSocket_notConnected", false);
            } else {
               if (wasConnected) {
                  WebSocketClient.getLogger(handler.client).log("i", "Lost connection to socket server #{0}\nCode: {1}\n Message: {2}", connectionId, code, message);
               } else {
                  WebSocketClient.getLogger(handler.client).log("d", "Failed to connect to socket server ({0}): {1}", code, message);
               }

               int count;
               // A non-null response whose m lies between 400 and 499 ends retrying: the client
               // shows the failure state and disconnects, skipping the counter and reconnect
               // below.
               if (response != null) {
                  count = response.m;
                  if (count >= 400 && count <= 499) {
                     handler.client.notification.showState("service_webSocket_connectionFailed", false);
                     handler.client.disconnect();
                     return;
                  }
               }

               count = handler.client.reconnectAttempts;
               // Pulling starts at the tenth attempt and then fires on every fourth count, e.g.
               // 12, 16 and 20 trigger it, while 10, 11 and 13 do not.
               if (count >= 10 && count % 4 == 0) {
                  WebSocketClient.getLogger(handler.client).logSimple("d", "Falling back to update pulling because of no WebSocket connection");
                  WebSocketClient.getUpdateManager(handler.client).pullUpdates();
               }

               count = handler.client.reconnectAttempts;
               String text;
               // From a count of 3 upward, the no-connection message is shown on every failure,
               // but the warning is logged only once, when the count is exactly 3.
               if (count >= 3) {
                  if (count == 3) {
                     WebSocketClient.getLogger(handler.client).logSimple("w", "Failed to establish a connection to the websocket");
                  }

                  WebResponseView responseView = WebSocketClient.getResponseView(handler.client);
                  text = LocalizedStrings.translate("noWebsocketConnection", false);
                  ((MessageView)responseView).showMessage(text);
               }

               // The counter grows before the delay is computed, so the first failure asks for the
               // delay of attempt 1; that delay is multiplied by 1000 before scheduling, e.g. 5
               // becomes 5000.
               count = ++handler.client.reconnectAttempts;
               int delay = WebSocketClient.computeReconnectDelay(count);
               WebSocketNotification notification = handler.client.notification;
               text = "service_webSocket_notConnected";
               notification.showState(text, false);
               handler.client.scheduleReconnect(delay * 1000);
            }

            return;
      }
   }
}
