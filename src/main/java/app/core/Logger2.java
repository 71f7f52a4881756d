package app.core;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The app's named logger. Each line goes to android.util.Log (tag "RPdb-Logger") and, once
 * {@link #logDirectory} is set, is appended to the shared log file in that directory.
 * Levels are "d" (debug), "i" (info), "w" (warning) and "e"/"ee" (error).
 * Messages with arguments are MessageFormat patterns; apostrophes in them are literal text.
 */
public class Logger2 {

    public static final String TAG = "RPdb-Logger";
    public static final String LOG_FILE_NAME = "rpdb.log";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final Object FILE_LOCK = new Object();

    /** Directory of the log file; null until the configuration is loaded (RpdbConfigImpl.initialize). */
    public static volatile File logDirectory;

    private static volatile Logger2 shared;

    public final String name;

    public Logger2(String name) {
        this.name = name;
    }

    /** The application wide logger ("APP"). */
    public static Logger2 instance() {
        if (shared == null) {
            synchronized (FILE_LOCK) {
                if (shared == null) shared = new Logger2("APP");
            }
        }
        return shared;
    }

    /**
     * Parses a level name as written in the configuration: trace 1, debug 2, info 3, warning 4,
     * error 5; anything else is 0.
     */
    public static int parseLevel(String level) {
        switch (level == null ? "" : level.strip().toLowerCase()) {
            case "trace": return 1;
            case "debug": return 2;
            case "info": return 3;
            case "warn":
            case "warning": return 4;
            case "error": return 5;
            default: return 0;
        }
    }

    public File getLogFile() {
        File dir = logDirectory;
        return dir == null ? null : new File(dir, LOG_FILE_NAME);
    }

    public void log(String level, String message, Object... args) {
        write(level, format(message, args), null);
    }

    public void logFormat(String level, String message, Object... args) {
        write(level, format(message, args), null);
    }

    public void log(String level, Throwable t, String message, Object... args) {
        write(level, format(message, args), t);
    }

    public void log(Throwable t, String level, String message, Object... args) {
        write(level, format(message, args), t);
    }

    public void log(String level, Throwable t) {
        write(level, String.valueOf(t), t);
    }

    public void logException(String level, Throwable t, String message, Object... args) {
        write(level, format(message, args), t);
    }

    static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) return message;
        try {
            return MessageFormat.format(message.replace("'", "''"), args);
        } catch (IllegalArgumentException e) {
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) sb.append(" | ").append(arg);
            return sb.toString();
        }
    }

    private void write(String level, String message, Throwable t) {
        String text = "[" + name + "] " + message;
        switch (level == null ? "" : level) {
            case "d": Log.d(TAG, text, t); break;
            case "w": Log.w(TAG, text, t); break;
            case "e":
            case "ee": Log.e(TAG, text, t); break;
            default: Log.i(TAG, text, t);
        }
        File file = getLogFile();
        if (file == null) return;
        StringBuilder line = new StringBuilder()
                .append(LocalDateTime.now().format(TIME)).append(' ')
                .append(level == null || level.isEmpty() ? "i" : level).append(' ')
                .append(text).append('\n');
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            line.append(trace);
        }
        synchronized (FILE_LOCK) {
            try {
                file.getParentFile().mkdirs();
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(line.toString());
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot write the log file " + file, e);
            }
        }
    }
}
