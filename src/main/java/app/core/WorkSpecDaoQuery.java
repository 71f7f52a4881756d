/*
 * Database callback that, for the id fixed at construction, prepares one statement on the
 * SupportDatabase passed to invoke and feeds it the public $workSpecId and $generation fields,
 * which must be set before the call. Id 0 reads a single SystemIdEntry or null, ids 1 to 3 step a
 * statement once and return Unit, and any other id returns a list of WorkSpecRecord. For id 1 and
 * the list query, $workSpecId carries SQL text rather than an id. Each statement is closed in a
 * finally block, and any Throwable leaves through sneakyThrow without being wrapped.
 */
package app.core;

import androidx.work.b;
import de.ixvirex.rpdb.android.shared.persistence.TileAttributeDao;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class WorkSpecDaoQuery implements Function1 {
    /**
     * Bound as the id text in ids 0, 2 and 3; passed as the SQL to prepare in id 1 and in the list
     * query.
     */
    public String $workSpecId;
    /**
     * Bound as a long in every case: the generation in ids 0 and 2, the stop_reason value in id 3,
     * and parameter 1 of the supplied SQL otherwise.
     */
    public int $generation;
    /**
     * Chooses the statement: ids 0 to 3 have their own queries, and any other id runs the row-list
     * query.
     */
    public final int $id;

    public WorkSpecDaoQuery(final int id) {
        this.$id = id;
    }

    @Override
	public final Object invoke(final Object o) {
        // Everything, including the cast of the argument, runs inside this try, so any failure
        // leaves through sneakyThrow unchanged.
        try {
            final int $id = this.$id;
            final Unit instance = Unit.INSTANCE;
            // An argument that is not a SupportDatabase fails here with ClassCastException,
            // whatever the id.
            final SupportDatabase supportDatabase = (SupportDatabase) o;
            final String $workSpecId = this.$workSpecId;
            final int $generation = this.$generation;
            switch ($id) {

                case 0: {
                    final SystemIdQueries.Companion companion = SystemIdQueries.Companion;
                    // Binds the text id as parameter 1 and the generation as parameter 2, then
                    // looks up column positions by name, so the column order returned by SELECT *
                    // does not matter.
                    final Statement statement = supportDatabase.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
                    SystemIdEntry entry;
                    try {
                        statement.bindText(1, $workSpecId);
                        statement.bindLong(2, $generation);
                        final int workSpecIdColumn = ComposeImageHelper.columnIndexOrThrow(statement, "work_spec_id");
                        final int generationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "generation");
                        final int systemIdColumn = ComposeImageHelper.columnIndexOrThrow(statement, "system_id");
                        // Only the first row is read, and no row yields null; the generation and
                        // system_id columns are read as longs and narrowed to int.
                        if (statement.step()) {
                            entry = new SystemIdEntry(statement.getText(workSpecIdColumn), (int)statement.getLong(generationColumn), (int)statement.getLong(systemIdColumn));
                        } else {
                            entry = null;
                        }
                    } finally {
                        // Closing in finally releases the statement whether the query finds a row,
                        // finds none, or throws.
                        statement.close();
                    }
                    return entry;
                }
                case 1: {
                    final TileAttributeDao.Companion companion = TileAttributeDao.Companion;
                    // Here the field carries the SQL text to run, with the generation bound as its
                    // only parameter; step is called once and its result is ignored.
                    final Statement statement = supportDatabase.prepare($workSpecId);
                    try {
                        statement.bindLong(1, $generation);
                        statement.step();
                        return instance;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    final WorkSpecQueries.Companion companion = WorkSpecQueries.Companion;
                    // 9223372036854775807 is Long.MAX_VALUE. The update touches a row only when
                    // both its id and its override generation match, so a call with an older
                    // generation changes nothing.
                    final Statement statement = supportDatabase.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
                    try {
                        statement.bindText(1, $workSpecId);
                        statement.bindLong(2, $generation);
                        statement.step();
                        return instance;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    final WorkSpecQueries.Companion companion = WorkSpecQueries.Companion;
                    final Statement statement = supportDatabase.prepare("UPDATE workspec SET stop_reason=? WHERE id=?");
                    try {
                        // Parameter order is reversed from the other queries: the int field fills
                        // stop_reason first, and the text id fills the WHERE clause second.
                        statement.bindLong(1, $generation);
                        statement.bindText(2, $workSpecId);
                        statement.step();
                        return instance;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    final WorkSpecQueries.Companion companion = WorkSpecQueries.Companion;
                    // Runs SQL supplied by the caller, binds the generation to its single
                    // parameter, and maps every returned row to a WorkSpecRecord.
                    final Statement statement = supportDatabase.prepare($workSpecId);
                    try {
                        statement.bindLong(1, $generation);
                        // All column positions are resolved once before the loop so each row is
                        // read by index; the reads below depend on every one of these names being
                        // present in the result.
                        final int idColumn = ComposeImageHelper.columnIndexOrThrow(statement, "id");
                        final int stateColumn = ComposeImageHelper.columnIndexOrThrow(statement, "state");
                        final int workerClassNameColumn = ComposeImageHelper.columnIndexOrThrow(statement, "worker_class_name");
                        final int inputMergerClassNameColumn = ComposeImageHelper.columnIndexOrThrow(statement, "input_merger_class_name");
                        final int inputColumn = ComposeImageHelper.columnIndexOrThrow(statement, "input");
                        final int outputColumn = ComposeImageHelper.columnIndexOrThrow(statement, "output");
                        final int initialDelayColumn = ComposeImageHelper.columnIndexOrThrow(statement, "initial_delay");
                        final int intervalDurationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "interval_duration");
                        final int flexDurationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "flex_duration");
                        final int runAttemptCountColumn = ComposeImageHelper.columnIndexOrThrow(statement, "run_attempt_count");
                        final int backoffPolicyColumn = ComposeImageHelper.columnIndexOrThrow(statement, "backoff_policy");
                        final int backoffDelayDurationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "backoff_delay_duration");
                        final int lastEnqueueTimeColumn = ComposeImageHelper.columnIndexOrThrow(statement, "last_enqueue_time");
                        final int minimumRetentionDurationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "minimum_retention_duration");
                        final int scheduleRequestedAtColumn = ComposeImageHelper.columnIndexOrThrow(statement, "schedule_requested_at");
                        final int runInForegroundColumn = ComposeImageHelper.columnIndexOrThrow(statement, "run_in_foreground");
                        final int outOfQuotaPolicyColumn = ComposeImageHelper.columnIndexOrThrow(statement, "out_of_quota_policy");
                        final int periodCountColumn = ComposeImageHelper.columnIndexOrThrow(statement, "period_count");
                        final int generationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "generation");
                        final int nextScheduleTimeOverrideColumn = ComposeImageHelper.columnIndexOrThrow(statement, "next_schedule_time_override");
                        final int nextScheduleTimeOverrideGenerationColumn = ComposeImageHelper.columnIndexOrThrow(statement, "next_schedule_time_override_generation");
                        final int stopReasonColumn = ComposeImageHelper.columnIndexOrThrow(statement, "stop_reason");
                        final int traceTagColumn = ComposeImageHelper.columnIndexOrThrow(statement, "trace_tag");
                        final int backoffOnSystemInterruptionsColumn = ComposeImageHelper.columnIndexOrThrow(statement, "backoff_on_system_interruptions");
                        final int requiredNetworkTypeColumn = ComposeImageHelper.columnIndexOrThrow(statement, "required_network_type");
                        final int requiredNetworkRequestColumn = ComposeImageHelper.columnIndexOrThrow(statement, "required_network_request");
                        final int requiresChargingColumn = ComposeImageHelper.columnIndexOrThrow(statement, "requires_charging");
                        final int requiresDeviceIdleColumn = ComposeImageHelper.columnIndexOrThrow(statement, "requires_device_idle");
                        final int requiresBatteryNotLowColumn = ComposeImageHelper.columnIndexOrThrow(statement, "requires_battery_not_low");
                        final int requiresStorageNotLowColumn = ComposeImageHelper.columnIndexOrThrow(statement, "requires_storage_not_low");
                        final int triggerContentUpdateDelayColumn = ComposeImageHelper.columnIndexOrThrow(statement, "trigger_content_update_delay");
                        final int triggerMaxContentDelayColumn = ComposeImageHelper.columnIndexOrThrow(statement, "trigger_max_content_delay");
                        final int contentUriTriggersColumn = ComposeImageHelper.columnIndexOrThrow(statement, "content_uri_triggers");
                        // An empty result returns this empty list, never null.
                        final ArrayList list = new ArrayList<WorkSpecRecord>();
                        // Each successful step is one row and adds exactly one record.
                        while (statement.step()) {
                            final String id = statement.getText(idColumn);
                            // Integer-coded columns such as state, backoff policy, quota policy
                            // and network type go through WorkTypeConverters rather than being
                            // kept as raw ints.
                            final WorkState state = WorkTypeConverters.intToState((int)statement.getLong(stateColumn));
                            final String workerClassName = statement.getText(workerClassNameColumn);
                            final String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            final byte[] inputBlob = statement.getBlob(inputColumn);
                            b.b_3.getClass();
                            final b input = b.b_2.a(inputBlob);
                            final b output = b.b_2.a(statement.getBlob(outputColumn));
                            final long initialDelay = statement.getLong(initialDelayColumn);
                            final long intervalDuration = statement.getLong(intervalDurationColumn);
                            final long flexDuration = statement.getLong(flexDurationColumn);
                            final int runAttemptCount = (int)statement.getLong(runAttemptCountColumn);
                            final BackoffMode backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)statement.getLong(backoffPolicyColumn));
                            final long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            final long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            final long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            final long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            // Flag columns are narrowed to int before the nonzero test, so only
                            // the low 32 bits count: 1 gives true, 0 gives false, and 4294967296
                            // also gives false.
                            final boolean runInForeground = (int)statement.getLong(runInForegroundColumn) != 0;
                            final QuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)statement.getLong(outOfQuotaPolicyColumn));
                            final int periodCount = (int)statement.getLong(periodCountColumn);
                            final int generation = (int)statement.getLong(generationColumn);
                            final long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            final int nextScheduleTimeOverrideGeneration = (int)statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            final int stopReason = (int)statement.getLong(stopReasonColumn);
                            String traceTag;
                            // trace_tag is the only text column checked for SQL NULL, and a NULL
                            // gives a null tag.
                            if (statement.isNull(traceTagColumn)) {
                                traceTag = null;
                            } else {
                                traceTag = statement.getText(traceTagColumn);
                            }
                            Integer backoffFlag;
                            // This column keeps three states: SQL NULL gives a null Boolean, 0
                            // gives false, and any other value such as 1 or 2 gives true.
                            if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                                backoffFlag = null;
                            }
                            else {
                                backoffFlag = (int)statement.getLong(backoffOnSystemInterruptionsColumn);
                            }
                            Boolean backoffOnSystemInterruptions = null;
                            if (backoffFlag != null) {
                                backoffOnSystemInterruptions = (backoffFlag.intValue() != 0);
                            }
                            final NetworkKind requiredNetworkType = WorkTypeConverters.intToNetworkType((int)statement.getLong(requiredNetworkTypeColumn));
                            // The network request and content URI trigger columns are blobs that
                            // WorkTypeConverters decodes into their objects.
                            final NetworkRequestSpec requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn));
                            final boolean requiresCharging = (int)statement.getLong(requiresChargingColumn) != 0;
                            final boolean requiresDeviceIdle = (int)statement.getLong(requiresDeviceIdleColumn) != 0;
                            final boolean requiresBatteryNotLow = (int)statement.getLong(requiresBatteryNotLowColumn) != 0;
                            final boolean requiresStorageNotLow = (int)statement.getLong(requiresStorageNotLowColumn) != 0;
                            final long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            final long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            final LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));
                            // The constraint columns are grouped into one WorkConstraints, whose
                            // argument list puts the network request before the network type.
                            final WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            // Many neighbouring arguments share a type, so reordering them here
                            // would still compile but fill the wrong fields.
                            list.add(new WorkSpecRecord(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        // The finally block closes the statement after this list has been chosen
                        // as the result.
                        return list;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so callers see the same exception type that the
            // database or a converter raised.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (for example from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at runtime and the original throwable is thrown
        // as is. The RuntimeException return type only lets callers write throw, since the method
        // never returns normally.
        throw (T) thrown;
    }
}
