/*
 * Picks camera preview sizes and finds the back-facing camera through the android.hardware.Camera
 * API. A lazily created shared instance carries a comparator that orders sizes by width and then
 * height. chooseSizeByWidth sorts with that comparator, while chooseSizeByRatio sorts with a
 * RatioComparator built from the target ratio, and both sort the caller's list in place.
 */
package app.verify;

import android.hardware.Camera;
import android.os.Build;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CameraHelper {
    public static CameraHelper instance;
    public SizeComparator sizeComparator = new SizeComparator();

    public final class SizeComparator implements Comparator {
        public SizeComparator() {
        }

        @Override // java.util.Comparator
        public final int compare(Object first, Object second) {
            Camera.Size size = (Camera.Size) first;
            Camera.Size size2 = (Camera.Size) second;
            int width1 = size.width;
            int width2 = size2.width;
            // Width decides the order; equal widths fall back to the height difference, so sizes
            // end up ascending by width, then height.
            return width1 == width2 ? size.height - size2.height : width1 > width2 ? 1 : -1;
        }
    }

    /**
     * Both the method and the inner block lock on CameraHelper.class, so only one instance is ever
     * created.
     */
    public static synchronized CameraHelper getInstance() {
        CameraHelper cameraHelper;
        synchronized (CameraHelper.class) {
            if (instance == null) {
                instance = new CameraHelper();
            }
            cameraHelper = instance;
        }
        return cameraHelper;
    }

    public final Camera.Size chooseSizeByRatio(List<Camera.Size> list, float ratio, int minWidth) {
        if (list == null) {
            return null;
        }
        Collections.sort(list, new RatioComparator(ratio));
        Iterator<Camera.Size> it = list.iterator();
        int index = 0;
        // Counts the leading sizes narrower than minWidth in the ratio-sorted order, so the first
        // size reaching minWidth is the one chosen.
        while (it.hasNext() && it.next().width < minWidth) {
            index++;
        }
        // If no size reaches minWidth, the last size in the sorted list is returned instead of
        // null.
        if (index == list.size()) {
            index = list.size() - 1;
        }
        return list.get(index);
    }

    // Returns the smallest size whose width is at least the given width.
    public final Camera.Size chooseSizeByWidth(List list, int minWidth) {
        if (list == null) {
            return null;
        }
        Collections.sort(list, this.sizeComparator);
        for (Camera.Size size : (List<Camera.Size>) list) {
            if (size.width >= minWidth && size.height >= 0) {
                return size;
            }
        }
        return null;
    }

    public static int findBackCamera() {
        int cameraCount = 0;
        try {
            // The camera count is only queried above API level 8; on older levels or on any
            // failure it stays 0 and the method returns -1.
            if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                cameraCount = Camera.getNumberOfCameras();
            }
        } catch (Throwable unused) {
        }
        for (int cameraId = 0; cameraId < cameraCount; cameraId++) {
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // A camera whose info lookup throws is skipped and the search continues with the
                // next id.
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return cameraId;
                }
            } catch (Throwable unused2) {
            }
        }
        return -1;
    }
}
