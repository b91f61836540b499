/*
 * Writes a string to a named file inside a directory, creating the directory if needed and
 * replacing any earlier file contents. IO errors are printed, not thrown. The constants give the
 * external storage root and the app's data folder path under it.
 */
package app.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TextFileWriter {
    public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APP_DATA_DIR = EXTERNAL_DIR + File.separatorChar + "Android" + File.separatorChar + "data" + File.separatorChar + "com.zx.a2_melvatec";
    public static final String TOKEN_KEY = "UMentTOken";
    public static void writeText(File parentDirPath, String tookenFileName, String t) {
        if (!parentDirPath.exists()) {
            parentDirPath.mkdirs();
        }
        File tokenFile = new File(parentDirPath, tookenFileName);
        BufferedWriter bw = null;
        try {
            // FileWriter without an append flag truncates an existing file.
            bw = new BufferedWriter(new FileWriter(tokenFile), 1024);
            bw.write(t);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close are nested so close still runs if flush throws; either failure is
            // printed.
            try {
                if (bw != null) {
                    try {
                        bw.flush();
                    } finally {
                        bw.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
