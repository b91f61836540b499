package permission;

import androidx.fragment.app.FragmentActivity;

/** The name the scan screens use for PermissionRequest. */
public class PermissionRequester extends PermissionRequest {

    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }
}
