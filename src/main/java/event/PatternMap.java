package event;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A map whose keys may be package patterns with '*' wildcards ("com.game.*"): get() returns the
 * value of the exact key, else of the first pattern key that matches the whole lookup key.
 */
public class PatternMap<V> extends HashMap<String, V> {

    public PatternMap(Map<String, V> map) {
        super(map);
    }

    @Override
    public V get(Object key) {
        V value = super.get(key);
        if (value != null || key == null) {
            return value;
        }
        for (Map.Entry<String, V> entry : entrySet()) {
            if (entry.getKey() != null && toRegex(entry.getKey()).matcher(key.toString()).matches()) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static Pattern toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            regex.append(i == 0 ? "" : ".*").append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString());
    }
}
