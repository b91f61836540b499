/*
 * Appends timestamped log lines to per-day files on one background thread, only while the data
 * manager exists and reports logging on. log() queues a LogWriteTask, and each task stamps the
 * line with the time it runs rather than the time log() was called. It then builds the file name
 * in the shared builder and passes directory, name and line to CommonUtils.appendTextFile.
 */
package app.util;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Log记录器
 */
public class AppLogger {
    public static final StringBuilder logBuilder = new StringBuilder();
    public static final ExecutorService logExecutor;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat dateTimeFormat;

    static {
        // One worker and an unbounded queue mean tasks are not rejected for capacity and run one
        // at a time in submission order, which also keeps the shared builder and date formats off
        // concurrent use.
        logExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    public static StringBuilder getLogBuilder() {
        return logBuilder;
    }

    public static void logException(Exception e) {
    }

    public static void d(String message) { log(message); }

    public static void log(final String message) {
        if (MelvaTecApplication.getDataManager() == null || !MelvaTecApplication.getDataManager().getLogStatus())
            return;
        final Runnable logWriteTask = new LogWriteTask(message);
        logExecutor.execute(logWriteTask);
    }

    public static class LogWriteTask implements Runnable {
        public String message;

        public LogWriteTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            long ts = System.currentTimeMillis();
            String folderName = getDateFormat().format(ts);
            String dateTime = getDateTimeFormat().format(ts);
            StringBuilder builder = getLogBuilder();

            // The name is the yyyy-MM-dd date directly followed by client.log, so each day gets
            // its own file.
            builder.append(folderName);
            builder.append("client.log");
            String log = dateTime + ":       " + message + '\n';
            CommonUtils.appendTextFile(new File(Constants.logDir), builder.toString(), log);
            // Cleared so the next task starts building its name from an empty builder.
            builder.setLength(0);
        }
    }
}
