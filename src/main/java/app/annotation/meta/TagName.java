/*
 * Attaches a required string label to a field or method; it is kept in class files only, so
 * runtime reflection cannot read it.
 */
package app.annotation.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为字段或方法标注一个标签名称。
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD,ElementType.METHOD})
public @interface TagName {
        String value();
}
