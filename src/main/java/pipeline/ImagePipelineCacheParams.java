package pipeline;

import com.facebook.cache.disk.j_2;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.imagepipeline.cache.l_2;

import java.util.Map;

/**
 * Every getter is marked NotNull, so implementations must never return null, including for the map
 * getters.
 */
public interface ImagePipelineCacheParams {
    @markers.NotNull
    Map<String, j_2> getDiskCacheMap();

    @markers.NotNull
    ImmutableMap<String, l_2> getBitmapMemoryCacheParamsMap();

    @markers.NotNull
    l_2 getBitmapMemoryCacheParams();

    @markers.NotNull
    l_2 getEncodedMemoryCacheParams();

    @markers.NotNull
    j_2 getMainDiskCache();

    @markers.NotNull
    j_2 getSmallImageDiskCache();
}
