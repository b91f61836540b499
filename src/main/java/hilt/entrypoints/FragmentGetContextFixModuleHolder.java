package hilt.entrypoints;

/**
 * Empty body; the annotation pairs SingletonComponent with the fragment getContext fix module.
 */
@rc.a_2(components = "dagger.hilt.components.SingletonComponent", modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule")
public class FragmentGetContextFixModuleHolder {
}
