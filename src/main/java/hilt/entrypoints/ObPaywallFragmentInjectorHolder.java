package hilt.entrypoints;

/**
 * Empty body; the annotation pairs FragmentComponent with the onboarding package's
 * ObPaywallFragment.
 */
@rc.a_2(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.onboarding.ObPaywallFragment_GeneratedInjector")
public class ObPaywallFragmentInjectorHolder {
}
