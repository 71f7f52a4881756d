/*
 * Plans and runs time-based entries held in an entry store, raising a Tasker event for each one
 * that runs. reschedule walks the store: it runs or drops entries due within 200 ms, then plans
 * the next execution and the next list update on separate schedulers, whose tasks call back into
 * execute and reschedule. onDataChanged compares the store with the planned entries and calls
 * reschedule when they differ or nothing is planned. Executed ids live in entriesExecuted and
 * execute-always ids in entriesExecutedEA, each mirrored to entryOffline. load must run first
 * because it sets entryStore and restores both lists.
 */
package app.core;

import com.joaomgcd.taskerpluginlibrary.extensions.PublicKt;

import de.ixvirex.rpdb.android.activitys.tasker.ExecutionDeleteTriggerConditionActivity;
import de.ixvirex.rpdb.android.activitys.tasker.ExecutionTriggerConditionActivity;
import de.ixvirex.rpdb.android.activitys.tasker.GetInfoOutput;
import de.ixvirex.rpdb.android.activitys.tasker.GetInfoOutputDelete;
import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.persistence.EntryStore;
import de.ixvirex.rpdb.shared.persistence.offline.EntryOffline;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Subclasses supply onExecute, which the planned execution task and executeNow call after execute;
 * the schedulers are cast to AndroidScheduler wherever they are used.
 */
public abstract class EntryExecutor implements Loadable2, Listener2 {
   @Inject
   protected AppComponent app;
   @Inject
   protected EntryOffline entryOffline;
   @Inject
   protected RpdbConfig globalConfig;
   @Inject
   protected ApiClientFactory apiClient;
   // entry whose list update is scheduled next
   public volatile Entry nextNormalEntry;
   // entry whose execution is scheduled next
   public volatile Entry nextExecutionEntry;
   @Inject(parameters = "ExecutionManager")
   protected Logger2 logger;
   /**
    * Assigned in load from the app container and null until then; findNextEntry, reschedule,
    * onDataChanged and handleEntry all read it.
    */
   public EntryStore entryStore;
   /**
    * Three separate schedulers: schedulerEA for pushes of execute-always ids, schedulerExecution
    * for executions and schedulerNormal for list updates; reschedule resets the last two
    * independently.
    */
   @Inject
   protected TaskScheduler schedulerEA;
   @Inject
   protected TaskScheduler schedulerExecution;
   @Inject
   protected TaskScheduler schedulerNormal;
   /**
    * Lock order in reschedule and onDataChanged is this object, then lock, then
    * entryStore.entries; keep it in any new path to avoid deadlock.
    */
   public final Object lock = new Object();
   // ids of "execute always" entries that still have to be pushed
   public volatile List entriesExecutedEA = Collections.synchronizedList(new ArrayList<>());
   // ids of entries that were already executed
   public volatile List entriesExecuted = Collections.synchronizedList(new ArrayList<>());

   /**
    * Raises the Tasker event, records the id in entriesExecuted and persists that list. With
    * scheduled true (the planned execution task), the entry leaves the store if its list-update
    * time is not after its execution time; otherwise onDataChanged gets to replan for the pending
    * update. With scheduled false the store is left alone, so reschedule removes entries itself
    * where needed.
    */
   public void execute(Entry entry, boolean scheduled, boolean executeAlways) {
      Logger2 logger = this.logger;
      String name = entry.getAttribute().getName();
      String parameters;
      // Parameter values go into the log only when logParameter is set; otherwise the suffix is
      // empty.
      if (entry.getParameters() != null && globalConfig.logParameter) {
         Stream stream = entry.getParameters().stream();
         EntryParameterFormatter formatter = new EntryParameterFormatter(2);
         formatter.executor = this;
         formatter.entry = entry;
         parameters = " with the parameter [" + (String) stream.map(formatter).collect(Collectors.joining(",")) + "]";
      } else {
         parameters = "";
      }
      logger.logFormat("i", "[EXEC] Execute '{0}'{1} [#{2,number,#}]. Calling tasker", name, parameters, entry.getId());
      callTasker(entry, false);
      // The whole list is persisted on each execution, so the stored copy matches memory after
      // every run.
      entriesExecuted.add(entry.getId());
      entryOffline.setEntriesExecuted(entriesExecuted);
      // Example: dateTime 10:00 and dateTimeExecution 10:00 compare as equal, so the entry is
      // removed; with dateTime 10:05 it stays for its 10:05 list update and onDataChanged is
      // called instead.
      if (entry.getDateTime().compareTo(entry.getDateTimeExecution()) <= 0 && scheduled) {
         EntryStore entryStore = this.entryStore;
         long id = entry.getId();
         boolean removed;
         // Removal takes only the entries lock, the last lock in the order documented on lock.
         synchronized (entryStore.entries) {
            removed = entryStore.removeEntry(id);
         }
         // A missing entry is only logged, and the method returns without replanning.
         if (!removed) {
            this.logger.logFormat("w", "Executed entry but found no entry in the providers list (#{0,number,#})", entry.getId());
            return;
         }
      } else if (scheduled) {
         onDataChanged(false);
      }
   }

   /**
    * Binds entryStore and appends both id lists saved by entryOffline to the in-memory lists; a
    * null or empty saved list leaves its in-memory list unchanged.
    */
   @Override
   public final void load() {
      entryStore = app.container.getStore();
      List list = entryOffline.getEntriesExecuted();
      if (list != null && !list.isEmpty()) {
         entriesExecuted.addAll(list);
      }
      List list1 = entryOffline.getEntriesExecutedEA();
      if (list1 != null && !list1.isEmpty()) {
         entriesExecutedEA.addAll(list1);
      }
   }

   public SocketExecutionResponse executeWithResponse(Entry entry) {
      Logger2 logger = this.logger;
      String name = entry.getAttribute().getName();
      String parameters;
      if (entry.getParameters() != null && globalConfig.logParameter) {
         Stream stream = entry.getParameters().stream();
         EntryParameterFormatter formatter = new EntryParameterFormatter(1);
         formatter.executor = this;
         formatter.entry = entry;
         parameters = " with the paramters [" + (String) stream.map(formatter).collect(Collectors.joining(",")) + "]";
      } else {
         parameters = "";
      }
      logger.logFormat("i", "[EXEC] Execute '{0}'{1} [#{2,number,#}] and returning response. Calling tasker", name,
            parameters, entry.getId());
      return null;
   }

   /**
    * An empty id list returns at once, so no persistence write or push planning happens.
    */
   public final void removePushedEntries(ArrayList ids) {
      if (ids.isEmpty()) {
         return;
      }
      // Pushed ids are removed from the list in place, and the persisted copy and the push plan
      // then follow the list.
      synchronized (entriesExecutedEA) {
         entriesExecutedEA.removeIf(id -> ids.contains(id));
      }
      // Persisting and replanning follow the removal; scheduleOfflinePush plans nothing once the
      // list is empty.
      entryOffline.setEntriesExecutedEA(entriesExecutedEA);
      scheduleOfflinePush();
   }

   /**
    * Filters the store with EntryIdFilter(1), sorts by Entry's natural order and returns the first
    * match, or null when none pass. The stream reads entryStore.entries without locking;
    * reschedule and onDataChanged call it while holding that list's lock.
    */
   public final Entry findNextEntry() {
      Stream stream = entryStore.entries.stream();
      EntryIdFilter filter = new EntryIdFilter(1);
      filter.executor = this;
      return (Entry) stream.filter(filter).sorted().findFirst().orElse(null);
   }

   /**
    * Synchronized on this. Nothing is planned when no execute-always ids are pending or while the
    * EA scheduler's state is 1; otherwise a PushTask is planned about 60 minutes from now.
    */
   public final synchronized void scheduleOfflinePush() {
      synchronized (entriesExecutedEA) {
         if (entriesExecutedEA.isEmpty()) {
            return;
         }
      }
      if (((AndroidScheduler) this.schedulerEA).state != 1) {
         TaskScheduler schedulerEA = this.schedulerEA;
         PushTask task = new PushTask(0);
         task.executor = this;
         // Example: called at 14:10, the push is due at 15:10.
         LocalDateTime time = LocalDateTime.now().plusMinutes(60L);
         ((AndroidScheduler) schedulerEA).scheduleAt(3, task, time);
         logger.log("d", "[EXEC-EA] Planned the next push of executed entries in ~60 minutes");
      }
   }

   /**
    * Records the entry as nextExecutionEntry and plans a task at its dateTimeExecution that runs
    * execute with scheduled true and then onExecute. reschedule passes clones here, so the task
    * acts on that copy rather than the stored entry.
    */
   public final void scheduleExecution(Entry entry) {
      synchronized (this) {
         this.nextExecutionEntry = entry;
         TaskScheduler schedulerExecution = this.schedulerExecution;
         // Due: the entry runs and is handed to the platform.
         Runnable task = () -> {
            // scheduled is true here, so execute either removes the entry from the store or calls
            // onDataChanged to replan.
            execute(entry, true, entry.getAttribute().isExecuteAlways());
            onExecute(entry);
         };
         LocalDateTime dateTimeExecution = entry.getDateTimeExecution();
         ((AndroidScheduler) schedulerExecution).scheduleAt(1, task, dateTimeExecution);
         // Used only for the log: 90500 ms until execution shows as 90 seconds because the long
         // division truncates; a past time gives a negative count.
         long between = ChronoUnit.MILLIS.between(LocalDateTime.now(), entry.getDateTimeExecution());
         Long seconds = between / 1000L;
         String dateTime = entry.getDateTime().format(Entry.FORMATTER_PRETTY);
         String name = entry.getAttribute().getName();
         String parameters;
         if (entry.getParameters() != null && globalConfig.logParameter) {
            Stream stream = entry.getParameters().stream();
            EntryParameterFormatter formatter = new EntryParameterFormatter(0);
            formatter.executor = this;
            formatter.entry = entry;
            parameters = " with the prameters [" + (String) stream.map(formatter).collect(Collectors.joining(",")) + "]";
         } else {
            parameters = "";
         }
         logger.logFormat("d", "[EXEC] Next execution in {0} seconds ({1}): '{2}'{3} [#{4,number,#}]", seconds, dateTime,
               name, parameters, entry.getId());
      }
   }

   /**
    * Records nextNormalEntry and plans a task at the entry's dateTime. When it runs, the stored
    * entry is marked normalExecutionDone, so reschedule(false) passes over it while finding the
    * next list update and keeps the planned execution.
    */
   public final synchronized void scheduleNormalUpdate(Entry entry) {
      this.nextNormalEntry = entry;
      TaskScheduler schedulerNormal = this.schedulerNormal;
      // Due: the entry's list update is done and the next one is planned.
      Runnable task = () -> {
         // The planned entry is a copy; the flag goes on the store's entry.
         Entry stored = entryStore.findEntry(entry.getId());
         // The entry may have left the store before the task runs; then only the reschedule
         // happens.
         if (stored != null) {
            stored.normalExecutionDone = true;
         }
         reschedule(false);
      };
      LocalDateTime dateTime = entry.getDateTime();
      ((AndroidScheduler) schedulerNormal).scheduleAt(2, task, dateTime);
      // Log only: the delay is whole seconds, so 4999 ms shows as 4.
      long between = ChronoUnit.MILLIS.between(LocalDateTime.now(), entry.getDateTime());
      logger.logFormat("d", "[EXEC] Triggering update for list in {0} seconds [#{1,number,#}]", between / 1000L,
            entry.getId());
   }

   /**
    * With true, both the execution and the list-update schedulers are cleared and replanned; with
    * false only the list-update scheduler is. It first prunes entriesExecuted, then runs or drops
    * due entries, then finds the next list update, and finally plans what is left. Any store
    * change starts a PushTask on a new thread.
    */
   public final synchronized void reschedule(boolean rescheduleExecution) {
      // The nested locks follow the order documented on lock.
      synchronized (lock) {
         ((AndroidScheduler) schedulerNormal).reset();
         if (rescheduleExecution) {
            ((AndroidScheduler) schedulerExecution).reset();
         }
         synchronized (entryStore.entries) {
            // Ids failing EntryIdFilter(0) are dropped, and the list is persisted only if that
            // changed its size, e.g. from 5 ids down to 3.
            int size = entriesExecuted.size();
            int index = 0;
            EntryIdFilter filter = new EntryIdFilter(0);
            filter.executor = this;
            entriesExecuted.removeIf(id -> !filter.test(id));
            if (size != entriesExecuted.size()) {
               logger.log("d", "Cleaned up executed entries list");
               entryOffline.setEntriesExecuted(entriesExecuted);
            }
            boolean changed = false;
            Entry nextExecution;
            Entry nextNormal;
            // execute every entry that is due within the next 200 ms
            while (true) {
               // Each pass takes the earliest entry from findNextEntry. The loop ends when none is
               // left or when the earliest is 200 ms or more away; in that case the entry stays in
               // nextExecution for planning.
               nextExecution = findNextEntry();
               nextNormal = null;
               if (nextExecution == null) {
                  nextExecution = null;
                  break;
               }
               ChronoUnit unit = ChronoUnit.MILLIS;
               long between = unit.between(LocalDateTime.now(), nextExecution.getDateTimeExecution());
               // Example: an entry due in 150 ms runs now, while one due in 250 ms ends the loop
               // and gets a scheduler task.
               if (between >= 200L) {
                  break;
               }
               Attribute attribute = nextExecution.getAttribute();
               // Execute-always entries run however late they are, on a clone with scheduled
               // false, and are not removed from the store here.
               if (attribute.isExecuteAlways()) {
                  execute(nextExecution.clone(true), false, true);
               } else if (!attribute.isExcludedToExecute()
                     || nextExecution.getDateTime().compareTo(nextExecution.getDateTimeExecution()) > 0) {
                  // From 1500 ms late up to 199 ms early, e.g. between = -1000, the entry runs,
                  // and it leaves the store unless its list update is still to come.
                  if (between >= -1500L) {
                     execute(nextExecution.clone(true), false, false);
                     if (nextExecution.getDateTime().compareTo(nextExecution.getDateTimeExecution()) <= 0) {
                        entryStore.removeEntry(nextExecution.getId());
                     }
                  } else if (between >= -8000L && nextExecution.getCreationTime() != null
                        && unit.between(nextExecution.getCreationTime(), nextExecution.getDateTimeExecution()) <= 2000L
                        && unit.between(nextExecution.getCreationTime(), nextExecution.getDateTimeExecution()) >= -2000L) {
                     // Between 1500 and 8000 ms late, the entry runs only when its creation time
                     // lies within 2000 ms of its execution time. Example: due 12:00:00, created
                     // 12:00:00.5, now 12:00:05 gives between = -5000 and a 500 ms gap, so it
                     // runs.
                     logger.logFormat("d",
                           "Received an entry that was supposed to be executed {0} millis ago. Executing it now without a scheduler",
                           between);
                     execute(nextExecution.clone(true), false, false);
                     if (nextExecution.getDateTime().compareTo(nextExecution.getDateTimeExecution()) <= 0) {
                        entryStore.removeEntry(nextExecution.getId());
                     }
                  } else if (nextExecution.getDateTime().compareTo(nextExecution.getDateTimeExecution()) <= 0) {
                     // An entry later than that, or created more than 2000 ms away from its
                     // execution time, is not run; it leaves the store only if it has no later
                     // list update.
                     entryStore.removeEntry(nextExecution.getId());
                  }
               } else {
                  // Excluded entries whose list update is not after their execution time are
                  // removed without running.
                  entryStore.removeEntry(nextExecution.getId());
               }
               // Reached on every pass that did not break, so any run or removal triggers the push
               // at the end.
               changed = true;
            }
            // find the next entry that needs a list update
            while (index < entryStore.entries.size() && !entryStore.entries.isEmpty()) {
               // Walks the store by index. Entries already marked normalExecutionDone are passed
               // over, and the first other entry 200 ms or more away becomes nextNormal.
               Entry candidate = (Entry) entryStore.entries.get(index);
               if (!candidate.normalExecutionDone) {
                  if (ChronoUnit.MILLIS.between(LocalDateTime.now(), candidate.getDateTime()) >= 200L) {
                     nextNormal = candidate;
                     break;
                  }
                  Attribute attribute = candidate.getAttribute();
                  // A not-done entry due within 200 ms is removed if its id is in
                  // entriesExecutedEA or its attribute is excluded, and continue reads the same
                  // index again after the removal. Other near entries are simply passed over.
                  if (entriesExecutedEA.contains(candidate.getId()) || attribute.isExcludedToExecute()) {
                     entryStore.removeEntry(candidate.getId());
                     // An execute-always entry removed here before its id was recorded is added to
                     // entriesExecutedEA, which also plans a push.
                     if (candidate.getAttribute().isExecuteAlways() && !entriesExecutedEA.contains(candidate.getId())) {
                        addExecutedEA(candidate);
                     }
                     changed = true;
                     continue;
                  }
               }
               index++;
            }
            // This branch is taken only when rescheduleExecution is true, nextNormal is not null
            // and nextNormal is the same object as nextExecution. One clone then serves both
            // plans, and the list update is planned only when its time differs from the execution
            // time.
            if ((rescheduleExecution && nextNormal == nextExecution
                  || !rescheduleExecution && nextNormal == nextExecutionEntry) && nextNormal != null
                  && rescheduleExecution) {
               ((AndroidScheduler) schedulerExecution).reset();
               Entry copy = nextNormal.clone(true);
               nextNormalEntry = copy;
               scheduleExecution(copy);
               if (!copy.getDateTime().equals(copy.getDateTimeExecution())) {
                  scheduleNormalUpdate(copy);
               }
               if (changed) {
                  // The push runs on its own thread, outside the locks held here.
                  PushTask task = new PushTask(2);
                  task.executor = this;
                  new Thread(task).start();
               }
               return;
            }
            // Separate clones are planned for the execution and the list update; with
            // rescheduleExecution false, the execution already planned is kept.
            if (rescheduleExecution && nextExecution != null) {
               scheduleExecution(nextExecution.clone(true));
               if (nextNormal != null) {
                  scheduleNormalUpdate(nextNormal.clone(true));
               }
            }
            // The next list update is planned whether or not execution was rescheduled.
            if (nextNormal != null) {
               scheduleNormalUpdate(nextNormal.clone(true));
            }
            if (changed) {
               PushTask task = new PushTask(3);
               task.executor = this;
               new Thread(task).start();
            }
            return;
         }
      }
   }

   /**
    * Only a non-empty list is written, so an empty in-memory list does not overwrite the saved one
    * here.
    */
   public final void saveExecutedEA() {
      synchronized (entriesExecutedEA) {
         if (!entriesExecutedEA.isEmpty()) {
            entryOffline.setEntriesExecutedEA(entriesExecutedEA);
         }
      }
   }

   /**
    * Ignores entries without the execute-always attribute. For the rest, the id is appended
    * without a duplicate check, a push is planned and the list is persisted.
    */
   public final synchronized void addExecutedEA(Entry entry) {
      if (entry.getAttribute().isExecuteAlways()) {
         entriesExecutedEA.add(entry.getId());
         scheduleOfflinePush();
         entryOffline.setEntriesExecutedEA(entriesExecutedEA);
      }
   }

   /**
    * With nothing planned yet, it calls reschedule(true). Otherwise, under the entries lock,
    * executionChanged is false when the planned execution matches findNextEntry or both are null.
    * It is true when they differ by isExecutionChanged, when the next entry vanished, or when one
    * appeared with none planned. reschedule then runs if execution changed, the first
    * FilterPredicate2(4) entry is missing, no list update is planned, or that entry differs from
    * nextNormalEntry.
    */
   @Override
   public final synchronized void onDataChanged(boolean force) {
      synchronized (lock) {
         Entry nextNormalEntry = this.nextNormalEntry;
         boolean executionChanged = true;
         if (nextNormalEntry != null || this.nextExecutionEntry != null) {
            synchronized (entryStore.entries) {
               boolean empty = entryStore.entries.isEmpty();
               Entry firstEntry;
               if (empty) {
                  firstEntry = null;
               } else {
                  firstEntry = (Entry) entryStore.entries.stream().filter(new FilterPredicate2(4)).findFirst().orElse(null);
               }
               Entry nextEntry = findNextEntry();
               if (this.nextExecutionEntry != null
                     && (nextEntry == null || this.nextExecutionEntry.isExecutionChanged(nextEntry))) {
                  logger.logFormat("d", "[EXEC] The next entry to execute changed (#{0,number,#} -> #{1,number,#})",
                        this.nextExecutionEntry.getId(), nextEntry != null ? nextEntry.getId() : null);
               } else if (this.nextExecutionEntry != null || nextEntry == null) {
                  executionChanged = false;
               }
               if (executionChanged || firstEntry == null || this.nextNormalEntry == null
                     || firstEntry.isExecutionChanged(this.nextNormalEntry)) {
                  reschedule(executionChanged);
               }
            }
            // Returning here skips the reschedule(true) below, which serves only the
            // nothing-planned case.
            return;
         }
         reschedule(true);
      }
   }

   /**
    * Runs an entry at once, as when another client asks for its execution and the response.
    */
   public final void executeNow(Entry entry) {
      // scheduled is false, so the entry stays in the store and no replanning follows; onExecute
      // then runs as it does for a planned execution.
      execute(entry, false, entry.getAttribute().isExecuteAlways());
      onExecute(entry);
   }

   /**
    * Takes an entry the server does not keep (no-DB): it is held with the stored entries and
    * planned like them.
    */
   public final void handleEntry(Entry entry) {
      // The entry is always added to noDbEntries; sorting, offline storage and replanning follow
      // only when processNewEntry returns non-null.
      synchronized (entryStore.noDbEntries) {
         entryStore.noDbEntries.add(entry);
      }
      if (entryStore.processNewEntry(entry) != null) {
         entryStore.sortEntries();
         entryStore.storeOffline();
         onDataChanged(false);
      }
   }

   /**
    * Called after the planned execution task and after executeNow, but not for entries run inside
    * reschedule.
    */
   public abstract void onExecute(Entry entry);

   /**
    * Raises the Tasker event "entry executed", or "entry deleted", with the entry's data and up to
    * six parameter values; the event's condition runner decides which configured events it matches.
    */
   public static void callTasker(Entry entry, boolean deleted) {
      // Slots beyond the entry's parameter count stay null, and parameters past the sixth are
      // ignored. For example, two parameters fill values[0] and values[1], and null parameters
      // leave all six null.
      String[] values = new String[6];
      for (int i = 0; entry.getParameters() != null && i < Math.min(6, entry.getParameters().size()); i++) {
         values[i] = entry.getParameters().get(i).getExecutionValue(entry.getAttribute());
      }
      // The same dateTime is sent twice, once formatted with Entry.FORMATTER and once with
      // Entry.FORMATTER_PRETTY.
      String date = entry.getDateTime().format(Entry.FORMATTER);
      String dateDE = entry.getDateTime().format(Entry.FORMATTER_PRETTY);
      String name = entry.getAttribute().getName();
      Long attributeId = entry.getAttribute().getId();
      if (deleted) {
         PublicKt.requestQuery(ExecutionDeleteTriggerConditionActivity.class, AppInjectContext.Companion.getContext(),
               new GetInfoOutputDelete(entry.getId(), date, dateDE, name, attributeId, values[0], values[1], values[2], values[3], values[4], values[5]));
      } else {
         PublicKt.requestQuery(ExecutionTriggerConditionActivity.class, AppInjectContext.Companion.getContext(),
               new GetInfoOutput(entry.getId(), date, dateDE, name, attributeId, values[0], values[1], values[2], values[3], values[4], values[5]));
      }
   }
}
