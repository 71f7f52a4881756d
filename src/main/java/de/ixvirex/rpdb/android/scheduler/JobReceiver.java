/*
 * Runs a scheduled task as a background job. It reads an integer id from the job's input data,
 * looks up the matching task in the registry, and sleeps until the task's planned time if more
 * than half a second remains. It then executes the task. A missing id or an unknown id yields a
 * failure result, and otherwise the job reports success.
 */
package de.ixvirex.rpdb.android.scheduler;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import j$.time.Duration;
import j$.time.LocalDateTime;

import o.ComponentHolder;
import o.FailureResult;
import o.GlobalServiceState;
import o.Environment;
import o.LogWriter;
import o.Logger;
import o.ScheduledTask;
import o.SchedulerRegistry;
import o.SuccessResult;
import o.WorkResult;

import org.jetbrains.annotations.NotNull;

public final class JobReceiver extends Worker {
   /**
    * Stays null until doWork finds the task in the registry.
    */
   public ScheduledTask scheduler;
   public final WorkerParameters workerParams;
   public final Logger logger;

   public JobReceiver(@NotNull Context appContext_, @NotNull WorkerParameters workerParams_) {
      super(appContext_, workerParams_);
      this.workerParams = workerParams_;

      String[] tags = {"JobReceiver"};
      ComponentHolder holder = Environment.holderFor(GlobalServiceState.INSTANCE);
      this.logger = (Logger) holder.container.resolve(Logger.class, tags, false);
   }

   @Override
   public final WorkResult doWork() {
      this.logger.log("d", "Running job service");
      Object value = this.workerParams.mInputData.mValues.get("AndroidScheduler#id");
      // A missing or non-Integer value becomes -1, so it takes the same failure path as an
      // explicit -1.
      if (!(value instanceof Integer)) {
         value = -1;
      }

      int id = (Integer) value;
      if (id == -1) {
         this.logger.log("e", "No valid id tag given for scheduler receiver");
         return new FailureResult();
      } else {
         this.scheduler = SchedulerRegistry.findById(id);
         if (this.scheduler == null) {
            LogWriter log = this.logger;
            Object[] args = new Object[]{id};
            log.logFormat(LogWriter.levelOf("w"), null, "Failed to get the scheduler for the id '{0}'", args);
            return new FailureResult();
         } else {
            // Wait until the planned execution time when it is still ahead
            long delayMillis = Duration.between(LocalDateTime.now(), this.scheduler.nextExecution).toMillis();
            // For example, a task due in 3 s sleeps about 3000 ms, while one due in 400 ms or
            // already past runs at once.
            if (delayMillis > 500L) {
               try {
                  // An interruption ends the wait early, and the task still runs.
                  Thread.sleep(delayMillis);
               } catch (Exception ignored) {
               }
            }

            ScheduledTask task = this.scheduler;
            if (task != null) {
               task.execute();
            }

            return new SuccessResult();
         }
      }
   }
}
