/*
 * Declares getters for the pipeline's cache settings: a map of named disk cache configs, a map and
 * a default of bitmap memory cache params, encoded memory params, and main and small-image disk
 * configs, all marked NotNull.
 */
package pipeline;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.Map;

public interface ImagePipelineCacheParams {
    @markers.NotNull
    Map<String, DiskCacheConfig> getDiskCacheMap();

    @markers.NotNull
    ImmutableMap<String, MemoryCacheParams> getBitmapMemoryCacheParamsMap();

    @markers.NotNull
    MemoryCacheParams getBitmapMemoryCacheParams();

    @markers.NotNull
    MemoryCacheParams getEncodedMemoryCacheParams();

    @markers.NotNull
    DiskCacheConfig getMainDiskCache();

    @markers.NotNull
    DiskCacheConfig getSmallImageDiskCache();
}
