/*
 * Holds external storage path constants and a helper that writes a string to a file.
 */
package com.zx.a2_melvatec.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Utils {

    public final static String SAVE_UMENTTOKEN = "UMentTOken";

    /**
     * The storage root is read once, when the class loads.
     */
    public final static String OUTER_DIRCTORY = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Evaluated once at class load, e.g. <external root>/Android/data/com.zx.a2_melvatec.
     */
    public final static String OUTER_FILE = OUTER_DIRCTORY + File.separatorChar + "Android" + File.separatorChar + "data" + File.separatorChar + "com.zx.a2_melvatec";

    /**
     * Missing directories are created with mkdirs, and its result is ignored. FileWriter replaces
     * any existing file, and an IOException is only printed. The finally block flushes and closes
     * the 1024-char buffered writer so buffered text reaches the file.
     */
    public static void save(File dir, String fileName, String content) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
