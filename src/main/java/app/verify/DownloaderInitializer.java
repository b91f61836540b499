/*
 * Sets up the download layer on construction: it first calls a static no-argument initDownLoad on
 * com.taobao.downloader.TbDownloader by reflection, then fills each empty slot in
 * DownloaderRegistry with a default downloader, uploader and task factory.
 */
package app.verify;

import java.lang.reflect.Method;

public final class DownloaderInitializer {
    public static volatile DownloaderInitializer instance;

    public DownloaderInitializer() {
        try {
            Method declaredMethod = Class.forName("com.taobao.downloader.TbDownloader").getDeclaredMethod("initDownLoad", new Class[0]);
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only null slots are filled, so implementations registered earlier, including any set by
        // the reflective call, are kept.
        if (DownloaderRegistry.downloader == null) {
            DownloaderRegistry.downloader = new DefaultDownloader();
        }
        if (DownloaderRegistry.uploader == null) {
            DownloaderRegistry.uploader = new DefaultUploader();
        }
        if (DownloaderRegistry.taskFactory == null) {
            DownloaderRegistry.taskFactory = new DefaultTaskFactory();
        }
    }
}
