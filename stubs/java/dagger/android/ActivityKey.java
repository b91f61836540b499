/*
 * Stand-in for dagger.android.ActivityKey (Dagger Android map key, removed from dagger-android
 * before 2.22.1; no served version has it): keys an activity's AndroidInjector.Factory in the
 * injector map by the activity class.
 */
package dagger.android;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import dagger.MapKey;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

@MapKey
@Target(METHOD)
@Retention(RUNTIME)
public @interface ActivityKey {
    Class<? extends Activity> value();
}
