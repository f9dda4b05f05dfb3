/*
 * Worker thread that turns the service's coverImgPath into a temp JPEG. It decodes the image
 * through ImageUtil with 2048 by 2048 arguments, passes it through ImageUtil.rotateBitmap and
 * writes it at quality 100 to getTempCoverPath. It then posts a broadcast with action
 * action_update_cover_img carrying that path under temp_cover_img. An empty path, a null or
 * recycled bitmap, or an unopenable file ends the thread without broadcasting; other errors are
 * printed and swallowed.
 */
package com.meltavex.mini.android.live.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.img.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LiveLoadCoverImgService$ReadCoverImgThread extends Thread {
    final LiveLoadCoverImgService service;
    public LiveLoadCoverImgService$ReadCoverImgThread(LiveLoadCoverImgService liveLoadCoverImgService) {
        this.service = liveLoadCoverImgService;
    }

    @Override
    public void run() {

        if (!TextUtils.isEmpty(service.coverImgPath)) {
            try {
                Bitmap bitmapD = null;
                Bitmap bitmapE = null;
                // 将本地路径解码成bitmap
                bitmapD = ImageUtil.decodeBitmap(service.coverImgPath, 2048, 2048);

                if (bitmapD == null || bitmapD.isRecycled()) {
                    return;
                }
                bitmapE = ImageUtil.rotateBitmap(service.coverImgPath, bitmapD);

                if (bitmapE == null || bitmapE.isRecycled()) {
                    return;
                }

                File f = new File(LiveLoadCoverImgService.getTempCoverPath());
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                bitmapE.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    // Flush and close errors are only printed and do not stop the broadcast below.
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
               
                Intent intent = new Intent();
                intent.setAction("action_update_cover_img");
                Bundle b = new Bundle();
                b.putString("temp_cover_img",
                        LiveLoadCoverImgService.getTempCoverPath());
                intent.putExtras(b);

                // The broadcast is handed to the service's Handler instead of being sent from this
                // worker thread.
                service.mHandler.post(new LiveLoadCoverImgService$ReadCoverImgThread$1(this, intent));

            } catch (OutOfMemoryError e) {
                // Decoding a large image can exhaust memory; catching the Error keeps it from
                // escaping the thread and crashing the app.
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
};
