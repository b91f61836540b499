package app.log;

/**
 * 日志制作基地
 */
public abstract class Logger {


    /**
     * Uses the same values as the field initializers: every level, enabled, and the shared
     * formatter.
     */
    public Logger() {
        this(LogLevel.ALL, true, LogFormatter.INSTANCE);
    }

    /**
     * 日志等级定义。
     */
    public volatile int level = LogLevel.ALL;

    /**
     * 是否启用，默认为true
     */
    public volatile boolean enabled = true;

    /**
     * 记录器的日志格式化对象
     */
    public LogFormatter formatter = LogFormatter.INSTANCE;

    /**
     * 根据级别创建日志对象
     *
     * @param level     日志等级
     * @param enable    是否启用
     * @param formatter 日志格式化对象
     */
    public Logger(int level, boolean enable, LogFormatter formatter) {
        // These are overridable setters called from a constructor. A subclass override runs before
        // that subclass's own fields are initialized.
        setLevel(level);
        setEnabled(enable);
        setFormatter(formatter);
    }


    /**
     * 设置日志等级
     * 参阅 {@link LogLevel}.
     *
     * @param level 日志
     */
    public void setLevel(int level) {
        // level and enabled are volatile, so a change from one thread is seen by log calls on
        // other threads.
        this.level = level;
    }

    /**
     * 真正输日志
     *
     * @param level      日志等级
     * @param thread     记录日志的线程
     * @param timeMillis 记录时间（毫秒）
     * @param tag        标签
     * @param message    消息
     * @param throwable  异常
     */
    public void log(
            int level,
            Thread thread,
            long timeMillis,
            String tag,
            String message,
            Throwable throwable) {
        // write is reached only when the logger is enabled and the filter accepts the message
        // level against this logger's level. Otherwise the message is discarded.
        if (isEnabled() && LogLevels.Filter.matches(this.level, level)) {
            write(level,
                    thread,
                    timeMillis,
                    tag,
                    message,
                    throwable);
        }

    }

    /**
     * 写入数据
     *
     * @param level      日志等级
     * @param thread     记录日志的线程
     * @param timeMillis 记录时间（毫秒）
     * @param tag        标签
     * @param message    消息
     * @param throwable  异常
     */
    public abstract void write(
            int level,
            Thread thread,
            long timeMillis,
            String tag,
            String message,
            Throwable throwable);


    /**
     * 修改logger是否启动
     *
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * logger是否启动
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 获取logger日志的格式化对象
     *
     * @return 日志格式化对象
     */
    public LogFormatter getFormatter() {
        return formatter;
    }

    /**
     * 设置logger日志的格式化对象
     * @param formatter 日志格式化对象
     */
    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }


}
