/*
 * Stand-in for the Kochava Measurement SDK's privacy profile controller, which the SDK sources
 * decompiled into this project (app.privacy.PrivacyControllerImpl, created by sdk/core
 * /SdkController) name but which is in no source file or served artifact. It holds the privacy
 * profiles from the remote config and those the host registers, and which of them are enabled by
 * name. An enabled profile can put the SDK to sleep, turn off payload types and drop datapoint
 * keys. Observers hear about every change.
 */
package com.kochava.measurement.base.privacy.internal;

import androidx.annotation.NonNull;

import com.kochava.core.task.internal.ServiceType;
import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.privacy.PrivacyController;
import app.privacy.PrivacyObserver;
import app.privacy.PrivacyRule;

public final class PrivacyControllerImpl implements PrivacyController
{
    @NonNull
    private final ServiceType serviceType;
    private final List<PrivacyRule> configRules = new ArrayList<>();
    private final List<PrivacyRule> hostRules = new ArrayList<>();
    private final Set<String> enabledNames = new HashSet<>();
    private final List<PrivacyObserver> observers = new ArrayList<>();
    private boolean shutdown = false;

    private PrivacyControllerImpl(@NonNull final ServiceType serviceType)
    {
        this.serviceType = serviceType;
    }

    @NonNull
    public static PrivacyController create(@NonNull final ServiceType serviceType)
    {
        return new PrivacyControllerImpl(serviceType);
    }

    @NonNull
    private List<PrivacyRule> enabledRules()
    {
        final List<PrivacyRule> rules = new ArrayList<>();
        for (final PrivacyRule rule : configRules) {
            if (enabledNames.contains(rule.getName())) {
                rules.add(rule);
            }
        }
        for (final PrivacyRule rule : hostRules) {
            if (enabledNames.contains(rule.getName())) {
                rules.add(rule);
            }
        }
        return rules;
    }

    /**
     * Observers are told on the worker queue, outside this object's lock.
     */
    private void notifyObservers()
    {
        final List<PrivacyObserver> copy;
        synchronized (this) {
            if (shutdown) {
                return;
            }
            copy = new ArrayList<>(observers);
        }
        for (final PrivacyObserver observer : copy) {
            serviceType.execute(com.kochava.core.task.internal.TaskQueue.Worker, observer::onStateChanged);
        }
    }

    @Override
    public synchronized void shutdown()
    {
        shutdown = true;
        observers.clear();
        configRules.clear();
        hostRules.clear();
        enabledNames.clear();
    }

    @Override
    public synchronized void removeListener(@NonNull final PrivacyObserver observer)
    {
        observers.remove(observer);
    }

    @Override
    public synchronized void addListener(@NonNull final PrivacyObserver observer)
    {
        observers.remove(observer);
        observers.add(observer);
    }

    @Override
    public synchronized boolean isSleep()
    {
        for (final PrivacyRule rule : enabledRules()) {
            if (rule.isSleep()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized List<PayloadType> getPayloadTypes()
    {
        final Set<PayloadType> types = new LinkedHashSet<>();
        for (final PrivacyRule rule : enabledRules()) {
            types.addAll(rule.getPayloadTypes());
        }
        return new ArrayList<>(types);
    }

    @Override
    public synchronized List<String> getKeys()
    {
        final Set<String> keys = new LinkedHashSet<>();
        for (final PrivacyRule rule : enabledRules()) {
            keys.addAll(rule.getKeys());
        }
        return new ArrayList<>(keys);
    }

    @Override
    public void setRules(@NonNull final List<PrivacyRule> rules)
    {
        synchronized (this) {
            configRules.clear();
            for (final PrivacyRule rule : rules) {
                if (rule.isValid()) {
                    configRules.add(rule);
                }
            }
        }
        notifyObservers();
    }

    /**
     * Enables (true) or disables (false) every profile with this name.
     */
    @Override
    public void setSleepForName(@NonNull final String itemName, final boolean sleep)
    {
        synchronized (this) {
            final boolean changed = sleep ? enabledNames.add(itemName) : enabledNames.remove(itemName);
            if (!changed) {
                return;
            }
        }
        notifyObservers();
    }

    /**
     * A host profile replaces an earlier host profile of the same name.
     */
    @Override
    public void addRule(@NonNull final PrivacyRule rule)
    {
        synchronized (this) {
            for (int i = hostRules.size() - 1; i >= 0; i--) {
                if (hostRules.get(i).getName().equals(rule.getName())) {
                    hostRules.remove(i);
                }
            }
            hostRules.add(rule);
        }
        notifyObservers();
    }

    @Override
    public synchronized boolean hasRule(@NonNull final String name)
    {
        for (final PrivacyRule rule : configRules) {
            if (rule.getName().equals(name)) {
                return true;
            }
        }
        for (final PrivacyRule rule : hostRules) {
            if (rule.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
