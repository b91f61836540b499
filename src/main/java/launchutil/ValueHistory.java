package launchutil;

import java.util.LinkedHashMap;

/**
 * 按时间记录 0-6 的整数值；
 * 使用：record(int) 记录 0-6 数值，hasValue(int) 判断是否存在；
 */
public class ValueHistory {
    // 有序 map：键=时间戳，值=0-6 数值
    public final LinkedHashMap<Long, Integer> timestamps = new LinkedHashMap<>();

    /**
     * 记录 0-6 的数值到历史中
     */
    public void record(int number) {
        // Values outside 0..6 are dropped without any signal.
        if (number >= 0 && number <= 6) {
            // Keys are millisecond times, so two records in one millisecond keep only the later
            // value.
            timestamps.put(System.currentTimeMillis(), number);
        }
    }

    /**
     * 判断数值是否存在于历史中
     */
    public boolean hasValue(int number) {
        return timestamps.containsValue(number);
    }
}
