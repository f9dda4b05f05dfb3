/*
 * Unpacks a zip stream into a directory, one entry at a time, unless a cascade3 subdirectory
 * already exists there, in which case the stream is just closed. Files are copied in 1024-byte
 * chunks, directory entries become folders, and entries whose resolved path falls outside the
 * target are skipped. I/O errors are printed and rethrown, and both streams are closed on the way
 * out.
 */
package com.meltavex.mini.android.ui.emotion.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DiyUtils {
    private static String diyFolderName = "diy";
    private static String cascadeDirSuffix = File.separator + "cascade3" + File.separator;
    private static final int BUFFER_SIZE = 1024;

    public static void extractZip(InputStream inputStream, String outPath) throws IOException {
        File file = new File(outPath + File.separator + cascadeDirSuffix);
        // An existing cascade3 folder counts as a prior extraction; the caller's stream is closed
        // here because this return comes before the try, so no finally block runs.
        if (file.exists()) {
            inputStream.close();
            return;
        }
        FileOutputStream out = null;
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(inputStream);
            for (ZipEntry zipEntry = zipIn.getNextEntry(); zipEntry != null; zipEntry = zipIn.getNextEntry()) {
                file = new File(outPath);
                file.mkdirs();
                // skip entries that would end up outside the target directory
                String canonicalBase = file.getCanonicalPath() + File.separator;
                // The trailing separator makes the prefix test strict: with outPath /d/x, entry
                // ../y resolves to /d/y and is skipped, and a sibling such as /d/xz cannot pass
                // either.
                if (!new File(outPath + File.separator + zipEntry.getName()).getCanonicalPath().startsWith(canonicalBase)) {
                    continue;
                }
                if (!zipEntry.isDirectory()) {
                    File outFile = new File(outPath + File.separator + zipEntry.getName());
                    outFile.createNewFile();
                    out = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = zipIn.read(buffer);
                        if (len <= 0) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                    outFile.getAbsolutePath();
                } else {
                    String entryName = zipEntry.getName();
                    // Directory entries are taken to end in one separator character, which is cut
                    // off before the folders are made, so img/ becomes img.
                    String dirName = entryName.substring(0, entryName.length() - 1);
                    File outFile2 = new File(outPath + File.separator + dirName);
                    outFile2.mkdirs();
                }
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            throw e2;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
