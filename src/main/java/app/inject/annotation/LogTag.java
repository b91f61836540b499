/*
 * Method annotation giving a log tag and level; an omitted tag takes the DEFAULT_TAG constant and
 * an omitted level takes android.util.Log.INFO.
 */
package app.inject.annotation;

import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在方法上的日志注解
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface LogTag {
    /**
     * 缺省标签
     */
    String DEFAULT_TAG = "NO_TAG";
    
    String tag() default DEFAULT_TAG;
    
    int level() default Log.INFO;
}
