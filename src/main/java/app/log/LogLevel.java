/*
 * Each level is a distinct bit from 0x01 to 0x20, so levels combine with OR: WARN | ERROR is 0x18
 * and ALL is 0x3F.
 */
package app.log;

/**
 * 日志等级：每个等级占一位，可以按位组合。
 */
public final class LogLevel {

    public static final int VERBOSE = 0x01;
    public static final int DEBUG = 0x02;
    public static final int INFO = 0x04;
    public static final int WARN = 0x08;
    public static final int ERROR = 0x10;
    public static final int ASSERT = 0x20;

    /**
     * 所有等级
     */
    public static final int ALL = VERBOSE | DEBUG | INFO | WARN | ERROR | ASSERT;

    private LogLevel() {
    }
}
