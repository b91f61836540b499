// Stands in for the class Glide's annotation processor (com.github.bumptech.glide:compiler) writes
// into the app at build time: Glide finds it by name and asks it for the request-manager factory,
// so Glide.with(...) hands out the app's AppGlideRequestManager, as the app's casts expect.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.util.AppGlideRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppGlideRequestManager::new;
    }
}
