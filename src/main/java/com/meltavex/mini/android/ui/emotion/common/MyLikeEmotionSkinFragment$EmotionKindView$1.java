/*
 * Delete listener bound to the button of each row other than the built-in one. For a checked row
 * it removes the package's zip and directory from disk, then broadcasts the deleted path. The list
 * itself is not changed here.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;

class MyLikeEmotionSkinFragment$EmotionKindView$1 implements View.OnClickListener { // 监听删除事件
    private MyLikeEmotionSkinFragment$EmotionKindView viewHolder;
    private MyLikeEmotionSkinFragment$EmotionKind kind;

    MyLikeEmotionSkinFragment$EmotionKindView$1(MyLikeEmotionSkinFragment$EmotionKindView view, MyLikeEmotionSkinFragment$EmotionKind kind) {
        
        super();
        this.viewHolder = view;
        this.kind = kind;
    }
    
    @Override
    public void onClick(View v) {
        // Unchecked rows do nothing; bindKind also makes their button unclickable.
        if (this.kind.isChecked()) {
            // The built-in package has no files here and is never deleted.
            if (!this.kind.getPackName().equals(
                    "xiaoyaoji")) {
                Methods.logInfo("broadqbb",
                        "del fKind.getPackname():"
                                + this.kind.getPackName());
                /** 0.先删除zip包 */
                new File(this.kind.getPackName()+ ".zip").delete();
                /** 1.重命名原文件夹后删除 */
                File delDir = new File(this.kind.getPackName());
                // The directory is renamed to its path plus the current time in milliseconds
                // before the recursive delete, so the original path is free at once.
                File renamedDir = new File(
                        delDir.getAbsolutePath()+ System.currentTimeMillis());
                delDir.renameTo(renamedDir);
                FileUtils.delete(renamedDir);

                // 广播通知该表情包已删除
                Intent intent = new Intent(
                        "com.meltavex.mini.android.big.emotion.del");
                intent.putExtra(
                        "big_emotion_del_path" /* 删除的表情的路径 */,
                        this.kind.getPackName());
                Methods.logInfo(
                        "emotionqbb",
                        "send path: "
                                + this.kind.getPackName());
                // Sent through the fragment's context, which onCreate sets to the hosting
                // activity. The action and extra have the same values as the fragment's
                // bigEmotionDelAction and bigEmotionDelPathExtra.
                this.viewHolder.owner.context.sendBroadcast(intent);
            }
        }
    }
}
