/*
 * Type-level form that takes several ids or resource names; each array defaults to one entry, -1
 * (equal to IdConstants.NO_ID) or an empty string.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 按 id 或资源名称标注类型
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface TypeResource {
    
    int[] value() default {-1};

    String[] resName() default {""};
}
