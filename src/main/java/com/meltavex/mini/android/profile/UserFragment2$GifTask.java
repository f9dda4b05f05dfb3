/*
 * Downloads a file on a background thread, then on the main thread either passes the saved path to
 * the fragment's playGifCover or clears the fragment's gifUrl. Bytes from a 2xx response go to a
 * temporary file with an _l suffix. The file reaches the target path only through the final
 * rename.
 */
package com.meltavex.mini.android.profile;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UserFragment2$GifTask extends AsyncTask {
   private String savedPath;
   /**
    * Strong reference to the fragment, held for the life of the task.
    */
   private UserFragment2 fragment;

   UserFragment2$GifTask(UserFragment2 fragment) {
      this.fragment = fragment;
   }

   private void handleResult(Boolean result) {
      if(result.booleanValue()) {
         this.fragment.playGifCover(this.savedPath);
      } else {
         this.fragment.gifUrl = "";
      }

      super.onPostExecute(result);
   }

   // Expects the source URL and the target file path; downloads into "<target>_l" and renames it on success.
   private Boolean download(String... params) {
      // Any argument count other than two fails without touching the network or the disk.
      if(params.length != 2) {
         return false;
      }
      HttpURLConnection connection = null;
      FileOutputStream outputStream = null;
      try {
         String url = params[0];
         String targetPath = params[1];
         File tempFile = new File(params[1] + "_l");
         // Opening the stream creates or truncates the temporary file before any network call is
         // made.
         outputStream = new FileOutputStream(tempFile);
         connection = (HttpURLConnection) new URL(url).openConnection();
         connection.setRequestProperty("RANGE", "bytes=0-");
         connection.setConnectTimeout(30000);
         connection.setReadTimeout(30000);
         connection.connect();
         int responseCode = connection.getResponseCode();
         // A non-2xx response returns false, which makes onPostExecute clear the fragment's
         // gifUrl.
         if(responseCode >= 200 && responseCode < 300) {
            InputStream inputStream = connection.getInputStream();
            byte[] buffer = new byte[4096];
            int read;
            while((read = inputStream.read(buffer)) != -1) {
               outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            File targetFile = new File(targetPath);
            // savedPath is set before the rename, but onPostExecute reads it only when the rename
            // returned true.
            this.savedPath = targetFile.getAbsolutePath();
            inputStream.close();
            outputStream.close();
            // renameTo returns false when the move fails, and that false is handled in
            // onPostExecute like a failed download.
            return tempFile.renameTo(targetFile);
         }
         return false;
      } catch(Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         try {
            if(connection != null) {
               connection.disconnect();
            }
            if(outputStream != null) {
               outputStream.close();
            }
         } catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.download((String[])params);
   }

   @Override
   protected void onPostExecute(Object resultObject) {
      Boolean result = (Boolean)resultObject;
      // result is never null, because download only returns boolean values.
      if(result.booleanValue()) {
         this.fragment.playGifCover(this.savedPath);
      } else {
         this.fragment.gifUrl = "";
      }

      super.onPostExecute(result);
   }
}
