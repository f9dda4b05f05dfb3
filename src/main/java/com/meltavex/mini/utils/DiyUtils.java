/*
 * Unpacks a zip stream into a destination directory. If a cascade3 directory already exists there,
 * nothing is extracted. Every entry's resolved path is checked with isInsideDirectory, and entries
 * that fall outside the destination are skipped. File entries are streamed through a 1 KB buffer,
 * while directory entries become folders.
 */
package com.meltavex.mini.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DiyUtils {

    private static final int BUFFER_SIZE = 1024;
    public static final String cascadeDirName = File.separator + "cascade3"
            + File.separator;

    public static void extractZip(InputStream inputStream, String destinationPath) throws IOException {

        // The joined path holds a doubled separator, for example /data/x//cascade3/. File
        // normalizes repeated separators, so this tests /data/x/cascade3. When it exists, the
        // input stream is closed and the method returns.
        if (new File(destinationPath + File.separator + cascadeDirName).exists()) {
            if (inputStream != null) {
                inputStream.close();
            }
            return;
        }
        ZipInputStream zipIn = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            zipIn = new ZipInputStream(inputStream);
            ZipEntry ze = zipIn.getNextEntry();

            while(ze!=null){
                fos = null;
                file = new File(destinationPath);
                file.mkdirs();
                if (!ze.isDirectory()) {
                    String fileName = ze.getName();
                    file = new File(destinationPath + File.separator + fileName);
                    // An entry such as ../x canonicalizes outside the destination and is skipped
                    // without writing anything.
                    if (isInsideDirectory(destinationPath, file)) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len;
                        // read returns -1 at the end of the current entry, so this loop copies one
                        // entry at a time.
                        while ((len = zipIn.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                        fos.close();
                        file.getAbsolutePath();
                    }
                } else {
                    String fileName = ze.getName();
                    // Directory entry names end with a slash, which is dropped here, so a/b/
                    // becomes a/b.
                    fileName = fileName.substring(0, fileName.length()-1);
                    file = new File(destinationPath + File.separator + fileName);
                    if (isInsideDirectory(destinationPath, file)) {
                        file.mkdirs();
                    }
                }
                ze = zipIn.getNextEntry();
            }
        } catch(FileNotFoundException e){
            e.printStackTrace();
            throw e;
        } catch(IOException e){
            e.printStackTrace();
            throw e;
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (file != null) {

            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The trailing
     * separator keeps /data/app2 from matching a base of /data/app, because the base becomes
     * /data/app/.
     */
    private static boolean isInsideDirectory(String directoryPath, File file) throws IOException {
        String basePath = new File(directoryPath).getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

}
