/*
 * Annotation kept in class files but not visible at runtime, placed on types. It pairs an alias
 * annotation with the set of component scope annotations it maps to.
 */
package app.inject;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ComponentScopeAlias {
    //scope 别名
    Class<? extends Annotation> alias();
    //组件定义的 scope
    Class<? extends Annotation>[] defineComponentScopes();
}
