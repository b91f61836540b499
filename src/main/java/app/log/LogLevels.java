package app.log;

/**
 * 日志等级工具。
 */
public final class LogLevels {

    private LogLevels() {
    }

    /**
     * 日志等级过滤器。
     */
    public static final class Filter {

        private Filter() {
        }

        /**
         * A message passes when its level bit is among the logger's level bits, for example
         * ALL accepts every level and ERROR | WARN accepts only those two.
         */
        public static boolean matches(int allowedLevels, int messageLevel) {
            return (allowedLevels & messageLevel) != 0;
        }
    }
}
