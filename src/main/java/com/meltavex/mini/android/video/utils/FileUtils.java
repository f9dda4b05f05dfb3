/*
 * Builds and manages the paths of the short-video editor's working files on external storage.
 * Every folder getter derives from getShortVideoDir, which creates missing folders as a side
 * effect, so merely asking for a path can touch the disk. Fixed-name intermediates (merge, temp,
 * output, cropped audio) sit directly in that folder, while covers, thumbnails, finished videos
 * and recordings get subfolders, and clearAllTempFiles sweeps the intermediates and image folders.
 * Tune files go to the folder from Methods.getFilesSubDir("tune/") and are named by an MD5 of
 * their URL, so lookups by the same URL hit the same file. The copy and bitmap helpers catch I/O
 * exceptions and print the stack trace.
 */
package com.meltavex.mini.android.video.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Removes each fixed-name intermediate and empties the cover, thumbnail and covers folders;
     * the result is always true, whatever the individual deletes return. Only direct children are
     * deleted, and File.delete fails on a non-empty subfolder, so such a subfolder stays.
     */
    public static boolean clearAllTempFiles() {
        FileUtils.deleteFile(FileUtils.getMergeMp4Path());
        // 用于编辑处理当中的中间产物
        FileUtils.deleteOutputFiles();
        FileUtils.deleteFile(FileUtils.getCropMusicWavPath());
        FileUtils.deleteFile(FileUtils.getMergeWavPath());
        FileUtils.deleteFile(FileUtils.getTempMp4Path());
        File file = new File(FileUtils.getCoverDir());
        if (file.exists() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
        FileUtils.clearThumbnailDir();
        FileUtils.clearCoversDir();
        return true;
    }

    /**
     * Moves a file into the tune folder under the name getTuneFilePath derives from songId and
     * returns the new File, or null if the source is missing, no tune path is available or
     * renameTo fails (for instance across file systems).
     */
    public static File moveToTuneFile(File file, String songId, String extension) {

        if (file.exists()) {

            String fileStr = getTuneFilePath(songId, extension);
            if (!TextUtils.isEmpty(fileStr)) {
                File targetFile = new File(fileStr);

                // Clears an earlier copy cached under the same key so the renamed file takes its
                // place; the result is not checked, so a failure here only shows up as a failed
                // rename.
                targetFile.delete();

                if (!file.renameTo(targetFile)) {
                    return null;
                }

                return targetFile;
            }
        }

        return null;

    }

    /**
     * Cover subfolder, created on demand; shared by getCoverGifPath, getCoverJpgPath and the cover
     * sweep in clearAllTempFiles.
     */
    private static String getCoverDir() {
        String dir = getShortVideoDir() + "/cover";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Same sweep as the cover loop in clearAllTempFiles, limited to the folder's direct children.
     */
    private static void clearCoverDir() {
        File file = new File(FileUtils.getCoverDir());
        if (file.exists() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Thumbnail subfolder, created on demand; saveThumbnail writes <name>.png here and
     * clearThumbnailDir empties it.
     */
    public static String getThumbnailDir() {
        String thumbnailDir = getShortVideoDir() + "/thumbnail";
        File thumbnailFile = new File(thumbnailDir);
        if (!thumbnailFile.exists()) {
            thumbnailFile.mkdirs();
        }
        return thumbnailDir;
    }

    public static void clearThumbnailDir() {
        File file = new File(getThumbnailDir());
        if (file.exists() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Separate from the "cover" folder above: "covers" is its own subfolder with its own clear
     * method.
     */
    public static String getCoversDir() {
        String dir = getShortVideoDir() + "/covers";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public static void clearCoversDir() {
        File file = new File(getCoversDir());
        if (file.exists() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Path only; apart from the parent folders that getShortVideoDir ensures, no file work happens
     * here.
     */
    public static String getCropMusicMp3Path() {
        return getShortVideoDir() + "/cropMusic.mp3";
    }

    /**
     * Deletes output.mp4 and output.wav when present, ignoring the delete results.
     */
    public static void deleteOutputFiles() {
        File outputFile = new File(getOutputMp4Path());
        if (outputFile.exists()) {
            outputFile.delete();
        }
        File outputWav = new File(getOutputWavPath());
        if (outputWav.exists()) {
            outputWav.delete();
        }
    }

    /**
     * Deletes merge.wav and cropMusic.wav only when each is a regular file, so a directory with
     * the same name is left alone.
     */
    private static void deleteMergeAndCropWavFiles() {
        File merge = new File(getMergeWavPath());
        File crop = new File(getCropMusicWavPath());
        FileUtils.deleteIfFile(merge);
        FileUtils.deleteIfFile(crop);
    }

    /**
     * 检查可用空间是否足够
     *
     * @return 是否存在可用空间
     */
    public static boolean hasEnoughSpace() {
        // With no mounted external storage, getSDPath gives null and the method reports false.
        String path = getSDPath();
        if (!TextUtils.isEmpty(path)) {
            StatFs stat = new StatFs(path);
            long blockSize, availableBlocks;

            // The long getters exist from API 18; older releases fall back to the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                stat.getBlockCountLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                stat.getBlockCount();
                availableBlocks = stat.getAvailableBlocks();
            }
            // Counts only 85% of the free bytes and needs more than 20 MiB (20,971,520 bytes) of
            // that; e.g. 4096-byte blocks with 10,000 free give 40,960,000 × 0.85 = 34,816,000,
            // enough, while 6,000 free give 20,889,600, not enough.
            double availableSpace = availableBlocks * blockSize * 0.85d;

            if (availableSpace > 1024 * 1024 * 20) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates and returns the app's top folder on external storage; getShortVideoDir repeats this
     * step inline.
     */
    private static String getRenrenDir() {
        String dir = getSDPath() + "/Renren";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 录制视频相关文件在SD卡的存放目录
     *
     * @return /sdcard/Renren/newShortVideo
     */
    public static String getShortVideoDir() {

        // Both folder levels are created if missing on every call, so each path getter built on
        // this one also ensures the folders exist.
        String renrenDir = getSDPath() + "/Renren";
        File renrenFile = new File(renrenDir);
        if (!renrenFile.exists()) {
            renrenFile.mkdirs();
        }
        String dir = new StringBuilder().append(renrenDir).append("/newShortVideo").toString();
        File file = new File(dir);
        if (!file.exists()) {

            file.mkdirs();
        }
        return dir;
    }

    /**
     * Destination folder for finished videos, used by saveVideoToVideoDir and moveToVideoDir.
     */
    public static String getVideoDir() {
        String dir = getShortVideoDir() + "/video";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /** Working files of the editor; created on first use like the other folders. */
    public static String getTempDirPath() {
        String dir = getShortVideoDir() + "/temp";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * This and the merge, temp and cropped-music paths below are fixed names in the short-video
     * folder, so each new edit reuses the same files and clearAllTempFiles can find them.
     */
    public static String getOutputMp4Path() {
        return getShortVideoDir() + "/output.mp4";
    }

    public static String getOutputWavPath() {
        return getShortVideoDir() + "/output.wav";
    }

    public static String getMergeMp4Path() {
        return getShortVideoDir() + "/merge.mp4";
    }

    public static String getTempMp4Path() {
        return getShortVideoDir() + "/temp.mp4";
    }

    public static String getMergeWavPath() {
        return getShortVideoDir() + "/merge.wav";
    }

    public static String getCropMusicWavPath() {
        return getShortVideoDir() + "/cropMusic.wav";
    }

    // 把当前mp4文件存放到VideoDir目录下
    public static String saveVideoToVideoDir(String originMp4Path, String specialVideoName) {
        // With a name, copies the file to video/<name>.mp4 and returns that path even when
        // copyFile reports false; an empty or null name returns the original path untouched.
        if (!TextUtils.isEmpty(specialVideoName)) {
            String destMp4Path = getVideoDir() + "/" + specialVideoName + ".mp4";
            FileUtils.copyFile(originMp4Path, destMp4Path);
            return destMp4Path;
        } else {
            return originMp4Path;
        }
    }

    /**
     * 获取音乐文件的地址
     *
     * @param url       音乐文件的URL
     * @param extension 文件扩展名
     * @return tune目录下的文件路径，无法获取时返回null
     */
    public static String getTuneFilePath(final String url, String extension) {
        // Returns null when FileTools.hasFreeSpace() reports no space or no tune folder can be
        // obtained.
        if (!FileTools.hasFreeSpace()) {
            Methods.logInfo("", "请插入SD卡或者保证SD卡有足够的空间\t");
            return null;
        } else {
            String tuneDir = Methods.getFilesSubDir("tune/");
            if (tuneDir != null) {
                // The name is the MD5 of the URL plus the extension, so one URL always maps to one
                // file, which tuneFileExists and moveToTuneFile rely on; extension is spliced into
                // the format string, so it must not contain a '%'.
                File file = new File(tuneDir, String.format("%s." + extension, Md5.toMd5(url)));
                return file.getAbsolutePath();
            } else {
                return null;
            }
        }
    }

    /*
     * 获取音乐文件的地址，文件名前加上时间戳
     */
    public static String getUniqueTuneFilePath(final String url, String extension) {
        // Same scheme as getTuneFilePath but prefixed with System.currentTimeMillis() and an
        // underscore, so calls at different milliseconds for one URL get different files; here an
        // empty folder path also yields null.
        if (!FileTools.hasFreeSpace()) {
            return null;
        } else {
            String tuneDir = Methods.getFilesSubDir("tune/");
            if (!TextUtils.isEmpty(tuneDir)) {
                File file = new File(tuneDir, System.currentTimeMillis() + "_" + String.format("%s." + extension, Md5.toMd5(url)));
                return file.getAbsolutePath();
            }
            return null;
        }
    }

    /**
     * True only when a tune path can be built and a file already exists there, so lack of free
     * space reads as not cached.
     */
    public static boolean tuneFileExists(String songUrl, String extension) {
        String tuneFile = getTuneFilePath(songUrl, extension);
        if (tuneFile == null)
            return false;
        else {
            File file = new File(tuneFile);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        }
    }

    // 将文件移动到VideoDir目录下
    public static String moveToVideoDir(String originMp4Path, String specialVideoName) {
        // Renames the file into the video folder and returns the target path whether or not the
        // source existed or the rename succeeded, so callers must check the file themselves.
        File file = new File(originMp4Path);
        if (file.exists()) {
            file.renameTo(new File(getVideoDir() + "/" + specialVideoName + ".mp4"));
        }
        return getVideoDir() + "/" + specialVideoName + ".mp4";
    }

    /**
     * destFileName is used as a full path, not a bare name; like moveToVideoDir it returns that
     * path regardless of the rename result.
     */
    public static String renameFile(String originFilePath, String destFileName) {
        File file = new File(originFilePath);
        if (file.exists()) {
            file.renameTo(new File(destFileName));
        }
        return destFileName;
    }

    /**
     * Copies in 1 KB chunks, returning false on a missing source or any caught I/O error and true
     * otherwise.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // The target is replaced and recreated before the source is checked, so a missing
            // source still leaves an empty file at newPath.
            if (newFile.exists()) {//如果文件存在则删除
                newFile.delete();
            }
            newFile.createNewFile();
            if (oldFile.exists()) { //文件存在时
                inStream = new FileInputStream(oldPath); //读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteread = 0;
                // read returns -1 at end of stream and 0 only for a zero-length buffer, so the > 0
                // test ends the loop at EOF.
                while ((byteread = inStream.read(buffer)) > 0) {
                    fs.write(buffer, 0, byteread);
                }
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early returns, so whichever streams were opened
            // get closed.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * An empty or null path and an already missing file both count as success; only a failed
     * delete of an existing file returns false.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File oldFile = new File(path);
        if (oldFile.exists()) {
            return oldFile.delete();
        } else {
            return true;
        }
    }

    private static void deleteIfFile(File filePath) {
        if (filePath.exists() && filePath.isFile()) {
            filePath.delete();
        }
    }

    // 获取保存封面图片的地址
    public static String getCoverGifPath(String timestamp) {
        // The caller's timestamp string becomes the file name, so one timestamp gives matching GIF
        // and JPG names in the cover folder.
        return getCoverDir() + "/" + timestamp + ".gif";
    }

    public static String getCoverJpgPath(String timestamp) {
        return getCoverDir() + "/" + timestamp + ".jpg";
    }

    /**
     * Returns null for an empty name rather than a path ending in "/.wav".
     */
    public static String getWavPath(String name) {
        if (!TextUtils.isEmpty(name)) {
            return getShortVideoDir() + "/" + name + ".wav";
        } else {
            return null;
        }
    }

    // 保存缩略图为png格式
    private static void saveThumbnail(Bitmap bitmap, String fileName) {
        // A null or recycled bitmap is skipped because compress cannot run on a recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File thumbnailFileDir = new File(getThumbnailDir());
        if (!thumbnailFileDir.exists()) {
            thumbnailFileDir.mkdir();
        }
        // An older thumbnail with this name is removed first, so the PNG is always freshly
        // written.
        File file = new File(getThumbnailDir() + "/" + fileName + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Flushes only when compress succeeds; the stream is closed either way, and I/O
                // errors are printed, not passed to the caller.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片为jpeg格式，必须指定文件名
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Only the short-video folder is ensured; path is the full output path, so its parent must
        // already exist or the FileNotFoundException is just printed.
        File root = new File(getShortVideoDir());
        if (!root.exists()) {
            root.mkdir();
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; as in saveThumbnail, failure leaves no
                // sign beyond a printed trace.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String getSDPath() {
        // Non-null only while external storage is in the MEDIA_MOUNTED state; read-only, removed
        // or unmounted storage gives null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist)
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        else
            return null;
    }

    /**
     * Ensures the recorder subfolder exists; an empty file name returns the folder itself,
     * otherwise folder + "/" + name.
     */
    public static String getLiveRoomRecorderPath(String fileName) {
        String dir = new StringBuilder().append(getShortVideoDir()).append("/liveRoomRecorder"
        ).toString();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!TextUtils.isEmpty(fileName)) {
            return dir + "/" + fileName;
        } else {
            return dir;
        }
    }

}
