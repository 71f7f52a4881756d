/*
 * A WorkManager worker for the work that AndroidScheduler enqueues. It reads the scheduler id from
 * the input data, finds the live scheduler, sleeps until the planned time if the job started
 * early, and then calls execute. Handled paths end with success instead of a retry result, so any
 * repetition comes from periodic work or from the scheduler's own retry. Jobs whose scheduler
 * cannot be found are cancelled by their unique name.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.time.Duration;
import java.time.LocalDateTime;

import app.core.Logger2;
import app.core.AppInjectContext;
import app.core.Injector;

public final class JobReceiver extends Worker {
    public final WorkerParameters workerParameters;
    public final Logger2 logger;

    public JobReceiver(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
        // The logger is resolved from the app's injector by class and tag, because this worker is
        // created with only a context and parameters.
        Injector injector = AppInjectContext.Companion.getController().injector;
        String[] parameters = {"JobReceiver"};
        this.logger = (Logger2) injector.resolve(Logger2.class, parameters, false, null);
    }

    @Override
    public final Result doWork() {
        this.logger.log("d", "Running job service");
        Data inputData = this.workerParameters.getInputData();
        // -1 is the fallback when the key is absent from the input data.
        int id = inputData.getInt("AndroidScheduler#id", -1);
        if (id == -1) {
            this.logger.log("e", "No valid id tag given for scheduler receiver");
            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(String.valueOf(id));
            return Result.success();
        }
        // Read without the scheduler's lock. type and scheduledTime are volatile, so the latest
        // written values are seen.
        AndroidScheduler scheduler = AndroidScheduler.Companion.findById(id);
        String typeName = null;
        if (scheduler != null) {
            int type = scheduler.type;
            if (type != 0) {
                // The names are used only in log messages. A type outside 0 to 7 reaches throw
                // null, which throws a NullPointerException before the try below.
                switch (type) {
                    case 1:
                        typeName = "ENTRY_EXECUTION";
                        break;
                    case 2:
                        typeName = "OFFLINE_SYNC";
                        break;
                    case 3:
                        typeName = "EA_PUSH";
                        break;
                    case 4:
                        typeName = "UPDATE_PULL";
                        break;
                    case 5:
                        typeName = "WEBSOCKET_RECONNECT";
                        break;
                    case 6:
                        typeName = "NETWORK_AVAILABILITY";
                        break;
                    case 7:
                        typeName = "NETWORK_LOST";
                        break;
                    default:
                        throw null;
                }
            }
        }
        if (scheduler == null) {
            this.logger.logFormat("w",
                    "Failed to get the scheduler for the id '{0}'. The device was probably restarted and persisted the WorkManager job",
                    id);
            // Cancelling by unique name stops periodic work from firing again for a scheduler id
            // that has no instance.
            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(String.valueOf(id));
            return Result.success();
        }
        // scheduledTime is null after a reset and before any delayed plan. The job then ends
        // without running anything.
        if (scheduler.scheduledTime == null) {
            this.logger.logFormat("w", "Failed to obtain scheduled time for the id '{0}'. It's null. Type = '{1}'", id, typeName);
            return Result.success();
        }
        // The result is positive while now is before scheduledTime. With 90000 ms left the worker
        // sleeps 90 s, while 400 ms or less runs at once.
        Duration duration = Duration.between(LocalDateTime.now(), scheduler.scheduledTime);
        long remainingMillis = duration.toMillis();
        // Wait for the remaining time when the job was started too early
        if (remainingMillis > 500L) {
            // An interrupted sleep is swallowed, and execute is then called early.
            try {
                Thread.sleep(remainingMillis);
            } catch (Exception ignored) {}
        }
        try {
            this.logger.log("d", "Running job scheduler of type " + typeName);
            // execute decides under its own lock whether anything runs, so a duplicate job or one
            // for a cancelled plan does nothing.
            scheduler.execute();
        } catch (Exception ex) {
            this.logger.log(ex, "e", "Failed to run job service for type " + typeName);
        }
        return Result.success();
    }
}
