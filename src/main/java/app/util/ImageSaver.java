/*
 * Saves a web-page image to the device gallery and reports the outcome to the page's JavaScript.
 * startImageSave gives a new thread the context, URL and AgentWeb; that thread fills the static
 * fields and runs saveImageTask. The task downloads and decodes the bitmap, then writes it through
 * MediaStore on API 29 and later, or through a file and insertImage before that. Finally it posts
 * success or failure to mainHandler.
 */
package app.util;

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
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
 * All state is static, so startImageSave runs one save at a time and each save carries its own
 * page and status to the main thread.
 */
public class ImageSaver {

  /**
   * Shared by every save, and saveImageTask reads them directly, so they must be set before it
   * runs; startImageSave does this under the class lock.
   */
  public static Bitmap imageBitmap;
  public static Context appContext;
  public static String imageUrl;
  public static String imageFileName;
  /**
   * Starts as "failed"; each run of saveImageTask overwrites it before the result message is sent.
   */
  public static String saveStatus = "failed";
  public static AgentWeb agentWeb;

  public static Runnable saveImageTask = new Runnable() {
    @Override
    public void run() {

        try {
            InputStream inputStream = null;
            // An empty URL skips the download and leaves imageBitmap null, which throws inside the
            // try and is reported as "failed".
            imageBitmap = null;
            if (!TextUtils.isEmpty(getImageUrl())) {
                URL url = new URL(imageUrl);
                inputStream = url.openStream();
                // decodeStream returns null for data it cannot decode; that null then fails in the
                // save step and is reported as "failed".
                imageBitmap = BitmapFactory.decodeStream(inputStream);

                inputStream.close();
            }

            // MediaStore's RELATIVE_PATH column exists only from API 29 (Q), so older versions
            // take the file-based path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageToMediaStore(appContext, imageBitmap);
            } else {
                saveImageToGallery(imageBitmap);
            }

            // Reached only if both the download and the save returned without throwing.
            saveStatus = "success";
        } catch (IOException e) {
            setSaveStatus("failed");
            e.printStackTrace();
        } catch (Exception e) {
            setSaveStatus("failed");
            e.printStackTrace();
        }

        // what is 1 for success and 0 otherwise; the message is sent while the class lock is still
        // held.
        getMainHandler().sendMessage(mainHandler.obtainMessage("success".equals(saveStatus) ? 1 : 0, agentWeb));
    }
  };

  /**
   * Created on the main looper when the class loads, so the JavaScript call below runs on the UI
   * thread. Returning false also lets Handler's own handleMessage run, and by default that does
   * nothing.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
          // The success flag mirrors the status sent with the message. The JSON is sent through the
          // message's agent under "writeImgToPhotosFromClient".
          ImageSave imgSave = ServiceLocator.resolve(ImageSave.class);
          AgentWeb agent = (AgentWeb) msg.obj;

          if (msg.what == 1) {
              imgSave.setSuccess(true);
              agent.getJsAccessEntrace().quickCallJs("writeImgToPhotosFromClient", new Gson().toJson(imgSave));
          } else {
              imgSave.setSuccess(false);
              agent.getJsAccessEntrace().quickCallJs("writeImgToPhotosFromClient", new Gson().toJson(imgSave));
          }
          return false;
      }
  });

  /**
   * Inserts a row under DCIM/Camera and streams the bitmap into it as PNG. The title carries the
   * current time in milliseconds, so it differs between saves even though the display name is
   * fixed.
   */
  public static void saveImageToMediaStore(Context context, Bitmap imageBitmap) throws IOException {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
      values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
      values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");

      Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

      ContentResolver contentResolver = context.getContentResolver();

      Uri item = contentResolver.insert(collection, values);
      // When insert returns null, nothing is written and an IOException is thrown.
      if (item != null) {
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(item);
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
        } finally {
          if (outputStream != null) {
              try {
                  outputStream.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
        }
      } else {
        throw new IOException("MediaStore insert returned null");
      }
  }

  /**
   * Writes <external storage>/<package name>/images/<millis>.jpg as a full-quality JPEG, registers
   * it through MediaStore.Images.Media.insertImage, and asks the media scanner to scan the path.
   * The scan completes asynchronously, and its callback broadcasts the scanned URI.
   */
  public static void saveImageToGallery(Bitmap imageBitmap) throws IOException {
      File imageFile = null;
      FileOutputStream outputStream = null;
      try {
          String imageName = System.currentTimeMillis() + ".jpg";
          File imageDir = new File(Environment.getExternalStorageDirectory(), appContext.getPackageName());
          File externalFilesDir = new File(imageDir, "images");
          // mkdirs is true only when it created the directory, and isDirectory covers one that
          // already exists. If neither holds, imageFile stays null, the FileOutputStream
          // constructor throws, and the save is reported as failed.
          if (externalFilesDir.mkdirs() || externalFilesDir.isDirectory()) {
              imageFile = new File(externalFilesDir, imageName);
          }

          outputStream = new FileOutputStream(imageFile);
          Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
          imageBitmap.compress(format, 100, outputStream);
          outputStream.flush();

          try {
            MediaStore.Images.Media.insertImage(appContext.getContentResolver(), imageFile.getAbsolutePath(), imageName, null);
          } catch (FileNotFoundException e) {
            e.printStackTrace();
          }

          MediaScannerConnection.scanFile(appContext, new String[]{imageFile.getAbsolutePath()}, null,
              new MediaScannerConnection.OnScanCompletedListener() {
                  @Override
                  public void onScanCompleted(String path, Uri uri) {
                      Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                      mediaScanIntent.setData(uri);
                      getAppContext().sendBroadcast(mediaScanIntent);
                  }
              }
          );
      } finally {
          // Runs on success and failure alike: it closes the stream and deletes the file written
          // above, whereas insertImage stores its own copy through the content resolver.
          if (outputStream != null) {
            outputStream.close();
          }
          if (imageFile != null) {
            imageFile.delete();
          }
      }
  }

  /**
   * Each call starts a new thread, which sets the fields and runs the task under the class lock.
   */
  public static void startImageSave(Context ctx, String imgUrl, AgentWeb agent) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        synchronized (ImageSaver.class) {
          agentWeb = agent;
          appContext = ctx;
          imageUrl = imgUrl;
          // The task runs on this background thread, not on mainHandler; only the result message
          // crosses to the main thread.
          saveImageTask.run();
        }
      }
    }).start();
  }

  public static String getImageUrl() {
    return imageUrl;
  }

  public static Bitmap getImageBitmap() {
    return imageBitmap;
  }

  public static Bitmap setImageBitmap(Bitmap imgBitmap) {
    return imageBitmap = imgBitmap;
  }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getSaveStatus() {
        return saveStatus;
    }

    public static String setSaveStatus(String status) {
        return saveStatus = status;
    }

    public static Handler getMainHandler() {
      return mainHandler;
    }

    public static AgentWeb getAgentWeb() {
      return agentWeb;
    }
}
