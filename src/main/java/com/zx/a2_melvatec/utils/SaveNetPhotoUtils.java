/*
 * Saves a web image into the device gallery for an AgentWeb page. On Android 10 and later it
 * stores the image through MediaStore; on older versions it writes a file and inserts it with
 * insertImage. The static fields are shared state, valid only while the class lock is held.
 * messageHandler is created with the no-argument Handler constructor during class initialization.
 * It therefore binds to the looper of the thread that first initializes the class, which must have
 * one.
 */
package com.zx.a2_melvatec.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.zx.a2_melvatec.core.bean.h5bean.ImageSave;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image on a new thread, saves it to the gallery, and reports {success} to the page
 * through writeImgToPhotosFromClient. State is static, so calls run one at a time, and each
 * reports its outcome to its own agent.
 */
public class SaveNetPhotoUtils {

    /**
     * Written only inside the lock in savePhoto. saveImageToGallery also reads contexts, so
     * calling it directly uses whatever context the last savePhoto left.
     */
    private static String photoUrls;
    private static Context contexts;
    private static AgentWeb agent;
    private static Bitmap bitmap;
    /**
     * Overwritten on every run before it is read, so its initial value never reaches the page.
     */
    private static String mSaveMessage = "failed";

    public static void savePhoto(Context mcontext, String mphotoUrl, AgentWeb magent) {
        // Local copies keep this call's arguments, whatever other calls later write into the
        // static fields.
        final Context callContext = mcontext;
        final String callUrl = mphotoUrl;
        final AgentWeb callAgent = magent;
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The class lock serializes calls: each thread sets the fields and finishes its
                // save before another thread can overwrite them. Waiting threads are not served in
                // any guaranteed order.
                synchronized (SaveNetPhotoUtils.class) {
                    agent = callAgent;
                    contexts = callContext;
                    photoUrls = callUrl;
                    // Runs the save on this worker thread; run is a plain method call and starts
                    // no new thread.
                    saveFileRunnable.run();
                }
            }
        });
        newThread.start();
    }


    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // An empty url skips the download and leaves bitmap null. A null bitmap fails in
                // compress and is reported as "failed", as is an undecodable image.
                bitmap = null;
                if (!TextUtils.isEmpty(photoUrls)) {
                    //网络加载
                    URL imageUrl = new URL(photoUrls);
                    // openStream performs network I/O, which is why the work runs off the calling
                    // thread.
                    InputStream inputStream = imageUrl.openStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                // Q is API 29; RELATIVE_PATH, used in saveBitmap, exists only from that level on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveBitmap(contexts, bitmap);
                } else {
                    saveImageToGallery(bitmap);
                }
                // Reached only when neither download nor save threw.
                mSaveMessage = "success";
            } catch (IOException e) {
                mSaveMessage = "failed";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "failed";
                e.printStackTrace();
            }
            // The agent travels inside the message rather than being read in the handler, because
            // a later call may replace the static agent before the handler runs. For example, a
            // successful save gives arg1 = 1 and a failed one gives arg1 = 0.
            messageHandler.sendMessage(messageHandler
                    .obtainMessage(0, "success".equals(mSaveMessage) ? 1 : 0, 0, agent));
        }
    };

    /**
     * The outcome travels in arg1 and the agent in obj of the Message.
     */
    private static final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Both branches call writeImgToPhotosFromClient with the Gson JSON of an ImageSave;
            // they differ only in the success flag.
            ImageSave mImageSave = BeanFactroy.getBeanInstance(ImageSave.class);
            AgentWeb msgAgent = (AgentWeb) msg.obj;
            if (msg.arg1 == 1) {
                mImageSave.setSuccess(true);
                msgAgent.getJsAccessEntrace().
                        quickCallJs("writeImgToPhotosFromClient", BeanFactroy.getBeanInstance(Gson.class).toJson(mImageSave));
            } else {
                mImageSave.setSuccess(false);
                msgAgent.getJsAccessEntrace().
                        quickCallJs("writeImgToPhotosFromClient", BeanFactroy.getBeanInstance(Gson.class).toJson(mImageSave));
            }
        }
    };


    /**
     * Writes a JPEG at quality 100 to <external storage>/<package name>/images/<current
     * millis>.jpg. It inserts that file into the gallery, requests a scan, and deletes the file in
     * finally.
     */
    public static void saveImageToGallery(Bitmap bmp) throws IOException {
        String fileName = System.currentTimeMillis() + ".jpg";
        File rootFolder = new File(Environment.getExternalStorageDirectory(), contexts.getPackageName());
        File appDir = new File(rootFolder, "images");

        File file = null;

        FileOutputStream outputStream = null;

        try {
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case. If both are false, file stays null, the FileOutputStream constructor throws,
            // and the save is reported as failed.
            if (appDir.mkdirs() || appDir.isDirectory()) {
                file = new File(appDir, fileName);
            }

            outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();

            //最后通知图库更新 插入相册
            try {
                // A FileNotFoundException here is only logged, so the method still returns
                // normally and the page is told "success".
                MediaStore.Images.Media.insertImage(contexts.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(contexts, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                contexts.sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                String absolutePath = file.getParent();
                File parentDir = new File(absolutePath);
                contexts.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.
                        fromFile(parentDir.getAbsoluteFile())));
            }
        } finally {
            // Runs on success and on failure, closing the stream before the file is deleted.
            if (null != outputStream) {
                outputStream.close();
            }
            if (null != file) {
                //删除缓存
                file.delete();
            }

        }
    }

    /**
     * Inserts a MediaStore row under DCIM/Camera, then streams a PNG into it. The title uses the
     * current millis, while the display name is the same on every call.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image.png");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.TITLE, System.currentTimeMillis() + ".png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");

        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(external, contentValues);
        // If insert returns null, nothing is written and an IOException is thrown.
        if (insertUri!=null){
            OutputStream os = null;
            try {
                os = resolver.openOutputStream(insertUri);
                // PNG is lossless, so Android ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG,90,os);
            }finally {
                // A failure while closing is only logged and does not change the outcome reported
                // to the caller.
                if (os!=null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            throw new IOException("MediaStore insert returned null");
        }

    }
}
