/*
 * Names four directories: cache, data, log and temporary files.
 */
package storage2;

import java.io.File;

public interface StorageDirs {
    
    File getCacheDir();
    
    File getDataDir();
    
    File getLogDir();
    
    File getTempDir();
}
