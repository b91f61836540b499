/*
 * Interface for attribution state, kept from shrinking, that exposes a JSON form, the raw JSON and
 * three flags: first install, attributed and retrieved.
 */
package attribution;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@Keep
public interface AttributionInfo {

    @NonNull
    JSONObject toJson();

    @NonNull
    JSONObject getRaw();

    boolean isFirstInstall();

    boolean isAttributed();

    boolean isRetrieved();
}
