/*
 * Static helpers that forward to an AccessibilityManager, plus adapters that let this class's
 * listener interfaces register as platform listeners. Each add or remove call wraps the caller's
 * listener in a fresh wrapper whose equals and hashCode delegate to the wrapped listener, so a
 * remove made with a new wrapper matches the wrapper passed to add earlier.
 * isAccessibilityToolRequestAllowed checks the running API level before it reaches the API 34
 * method through Api34Impl.
 */
package compat.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

public final class AccessibilityManagerCompat {
    private AccessibilityManagerCompat() {
    }

    @Deprecated
    public static abstract class AccessibilityStateListenerAdapter implements AccessibilityStateListener {
    }

    @RequiresApi(34)
    public static class Api34Impl {
        private Api34Impl() {
        }

        @DoNotInline
        public static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
            return accessibilityManager.isRequestFromAccessibilityTool();
        }
    }

    /**
     * Adapts AccessibilityStateListener to the platform listener interface; identity for add and
     * remove comes from mListener, not from the wrapper object itself.
     */
    public static class AccessibilityStateListenerWrapper implements AccessibilityManager.AccessibilityStateChangeListener {
        public AccessibilityStateListener mListener;

        public AccessibilityStateListenerWrapper(@NonNull AccessibilityStateListener listener) {
            this.mListener = listener;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccessibilityStateListenerWrapper)) {
                return false;
            }
            // Two wrappers are equal when their listeners are equal, and hashCode below uses the
            // same listener, which keeps the pair consistent for hash-based lookups.
            return this.mListener.equals(((AccessibilityStateListenerWrapper) obj).mListener);
        }

        @Override
        public int hashCode() {
            return this.mListener.hashCode();
        }

        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            this.mListener.onAccessibilityStateChanged(enabled);
        }
    }

    @Deprecated
    public interface AccessibilityStateListener {
        @Deprecated
        void onAccessibilityStateChanged(boolean enabled);
    }

    /**
     * Uses the same delegation scheme as AccessibilityStateListenerWrapper, but the listener field
     * is final here.
     */
    public static final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
        public final TouchExplorationListener mListener;

        public TouchExplorationListenerWrapper(@NonNull TouchExplorationListener listener) {
            this.mListener = listener;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TouchExplorationListenerWrapper)) {
                return false;
            }
            return this.mListener.equals(((TouchExplorationListenerWrapper) obj).mListener);
        }

        @Override
        public int hashCode() {
            return this.mListener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            this.mListener.onTouchExplorationStateChanged(enabled);
        }
    }

    public interface TouchExplorationListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }

    @Deprecated
    public static boolean addAccessibilityStateListener(AccessibilityManager accessibilityManager, AccessibilityStateListener listener) {
        // A null listener returns false without touching the manager, so no wrapper is built
        // around null, whose equals and hashCode would throw.
        if (listener == null) {
            return false;
        }
        return accessibilityManager.addAccessibilityStateChangeListener(new AccessibilityStateListenerWrapper(listener));
    }

    public static boolean addTouchExplorationStateListener(@NonNull AccessibilityManager accessibilityManager, @NonNull TouchExplorationListener touchExplorationListener) {
        // There is no null check here, unlike addAccessibilityStateListener, so the listener must
        // be non-null; a null one would be stored and then fail in hashCode or equals.
        return accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(touchExplorationListener));
    }

    @Deprecated
    public static List<AccessibilityServiceInfo> getEnabledAccessibilityServiceList(AccessibilityManager accessibilityManager, int feedbackTypeFlags) {
        return accessibilityManager.getEnabledAccessibilityServiceList(feedbackTypeFlags);
    }

    @Deprecated
    public static List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList(AccessibilityManager accessibilityManager) {
        return accessibilityManager.getInstalledAccessibilityServiceList();
    }

    public static boolean isAccessibilityToolRequestAllowed(@NonNull AccessibilityManager accessibilityManager) {
        // On API 34 and above the manager decides; below that, every request counts as allowed, so
        // on API 33 this returns true without consulting the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.isRequestFromAccessibilityTool(accessibilityManager);
        }
        return true;
    }

    @Deprecated
    public static boolean isTouchExplorationActive(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isTouchExplorationEnabled();
    }

    @Deprecated
    public static boolean removeAccessibilityStateListener(AccessibilityManager accessibilityManager, AccessibilityStateListener accessibilityStateListener) {
        if (accessibilityStateListener == null) {
            return false;
        }
        // The new wrapper equals the registered one through mListener, and that is how the manager
        // finds it for removal.
        return accessibilityManager.removeAccessibilityStateChangeListener(new AccessibilityStateListenerWrapper(accessibilityStateListener));
    }

    public static boolean removeTouchExplorationStateListener(@NonNull AccessibilityManager accessibilityManager, @NonNull TouchExplorationListener touchExplorationListener) {
        // Removal relies on TouchExplorationListenerWrapper.equals matching the wrapper created in
        // addTouchExplorationStateListener.
        return accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(touchExplorationListener));
    }
}
