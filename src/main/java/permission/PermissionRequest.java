package permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Runtime permission requests (RxPermissions): request(...) emits whether every permission asked
 * for is granted, asking the user where needed.
 */
public class PermissionRequest extends RxPermissions {

    public PermissionRequest(FragmentActivity activity) {
        super(activity);
    }

    public PermissionRequest(Fragment fragment) {
        super(fragment);
    }

    public Observable<Boolean> addPermission(String... permissions) {
        return request(permissions);
    }
}
