/*
 * Packs the top-level entries of a folder into a zip archive with zip4j. zipFolder can add
 * password protection with ZIP standard encryption, deletes each source entry after adding it, and
 * returns the archive file or null. encryptZipFolder always uses AES-256, keeps the sources, and
 * lets ZipException reach the caller.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import net.lingala.zip4j.ZipFile;

public class ZipUtils {
    public static File zipFolder(File sourceFolder, String zipFilePath, String password) {

        // 检查源文件夹
        if (!sourceFolder.exists()) {
            // Returns null when the folder is missing, cannot be listed or is empty.
            return null;
        }

        // 获取文件夹下的所有文件
        File[] files = sourceFolder.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        // 创建压缩参数
        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
        zipParameters.setCompressionLevel(CompressionLevel.NORMAL);

        // 有密码时启用加密
        if (!TextUtils.isEmpty(password)) {
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        }

        // 创建ZipFile对象
        try {
            ZipFile zipFile;
            if (TextUtils.isEmpty(password)) {
                zipFile = new ZipFile(new File(zipFilePath), null);
            } else {
                zipFile = new ZipFile(new File(zipFilePath), password.toCharArray());
            }

            // 遍历文件夹中的所有文件并添加到压缩文件中
            for (File file : files) {
                if (file.isDirectory()) {
                    zipFile.addFolder(file, zipParameters);
                } else {
                    zipFile.addFile(file, zipParameters);
                }

                // Each entry is deleted after it is added, so a ZipException midway leaves earlier
                // entries deleted and later ones in place. File.delete does not remove a non-empty
                // directory, so added subfolders stay on disk.
                file.delete();
            }
            return zipFile.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void encryptZipFolder(String sourceFolder, String zipFilePath, String password) throws ZipException {
        // A null password throws at toCharArray, and a missing source folder makes listFiles
        // return null, which throws when the loop starts.
        ZipFile zipFile = new ZipFile(zipFilePath, password.toCharArray());
        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
        zipParameters.setCompressionLevel(CompressionLevel.NORMAL);
        zipParameters.setEncryptFiles(true);
        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
        zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);

        File folder = new File(sourceFolder);
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                zipFile.addFolder(file, zipParameters);
            } else {
                zipFile.addFile(file, zipParameters);
            }
        }
    }
}
