/*
 * Sends java.util.logging records to Android's Log, choosing a priority from the record's level
 * and a tag from a per-logger table in AndroidLogConfig. A record is written only when
 * Log.isLoggable allows its tag and priority. Any attached throwable is appended as a stack trace.
 * The text is then printed line by line, with long lines cut into pieces so that no single
 * Log.println call gets more than 4000 characters. The handler keeps no state of its own, so close
 * and flush have nothing to release.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
           /**
            * Shared handler; it has no fields, so one instance can serve every logger.
            */
           public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

           @Override
           public final void close() {
           }

           @Override
           public final void flush() {
           }

           @Override
           public final void publish(LogRecord record) {
                        CopyOnWriteArraySet configuredLoggers = AndroidLogConfig.configuredLoggers;
                        String loggerName = record.getLoggerName();
                        int levelValue = record.getLevel().intValue();
                        Level info = Level.INFO;
                        int priority;
                        // Levels above INFO, such as WARNING (900) or SEVERE (1000), map to WARN.
                        // INFO itself (800) maps to INFO, and anything lower, such as CONFIG (700)
                        // or FINE (500), maps to DEBUG.
                        if (levelValue > info.intValue()) {
                                     priority = Log.WARN;
                        } else if (record.getLevel().intValue() == info.intValue()) {
                                     priority = Log.INFO;
                        } else {
                                     priority = Log.DEBUG;
                        }
                        String message = record.getMessage();
                        Throwable thrown = record.getThrown();
                        // A tag configured for this logger name wins; otherwise one is built from
                        // the logger name with the limit 23, the tag length Android accepts.
                        String tag = (String) AndroidLogConfig.loggerTags.get(loggerName);
                        if (tag == null) {
                                     tag = StringTrim.take(23, loggerName);
                        }
                        if (Log.isLoggable(tag, priority)) {
                                     // The stack trace joins the message before splitting, so it
                                     // is chunked and printed line by line like the rest.
                                     if (thrown != null) {
                                                  message = message + "\n" + Log.getStackTraceString(thrown);
                                     }
                                     // Split by line and into chunks of at most 4000 characters
                                     int length = message.length();
                                     int start = 0;
                                     while (start < length) {
                                                  // Returns -1 when no newline remains after start,
                                                  // and then the rest of the message counts as one
                                                  // line.
                                                  int lineEnd = StringSearch.indexOf(message, '\n', start, 4);
                                                  if (lineEnd == -1) {
                                                               lineEnd = length;
                                                  }
                                                  while (true) {
                                                               // Each piece ends at the line end or 4000 characters
                                                               // after start, whichever comes first.
                                                               int end = Math.min(lineEnd, start + 4000);
                                                               Log.println(priority, tag, message.substring(start, end));
                                                               // Once the whole line is printed, start moves one
                                                               // past the newline. Example: a 9000-character line
                                                               // prints 0 to 4000, 4000 to 8000 and 8000 to 9000,
                                                               // and start then becomes 9001.
                                                               if (end >= lineEnd) {
                                                                            start = end + 1;
                                                                            break;
                                                               }
                                                               start = end;
                                                  }
                                     }
                        }
           }
}
