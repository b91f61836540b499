package app.verify;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by how close their width/height ratio is to the target ratio; sizes equally
 * close are ordered by ascending width, then ascending height.
 */
public final class RatioComparator implements Comparator<Camera.Size> {
    public final float ratio;

    public RatioComparator(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public int compare(Camera.Size size, Camera.Size size2) {
        float d = Math.abs(((float) size.width / size.height) - ratio);
        float d2 = Math.abs(((float) size2.width / size2.height) - ratio);
        if (d != d2) {
            return d < d2 ? -1 : 1;
        }
        return size.width == size2.width ? size.height - size2.height : size.width - size2.width;
    }
}
