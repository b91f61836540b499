package app.ui.callback;

/**
 * What AdVideoLauncher.onAdShow receives when an ad is shown. Nothing calls onAdShow, so the type
 * declares no members.
 */
public interface AppResources {
}
