/*
 * Binds a chat row that shows a shared location. It makes the POI container visible with a border
 * chosen by message direction and sets the place name from the message history's data2. It then
 * gives the image a long-press photo menu and a placeholder icon, and requests the image from the
 * URL in data3. The response goes to ChatItemFacade_Poi$2, which decodes and rounds the returned
 * bitmap and hands it to the view through ChatItemFacade_Poi$2$1.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_Poi extends ChatItemFacade {

    /**
     * Returns a new ARGB_8888 bitmap of the same size as the input, with the input clipped to a
     * rounded rectangle whose corners are drawn at 10.0f on both axes. The canvas starts fully
     * transparent, the rounded shape is painted, and the source is then drawn over it.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float f) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, 10.0f, 10.0f, paint);
        // SRC_IN keeps source pixels only where the rounded shape was painted, so the corners
        // outside it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return createBitmap;
    }

    /**
     * Sends a request to url with a ChatItemFacade_Poi$2 callback bound to imageView; a null url
     * sends nothing. bindContent performs the same steps inline.
     */
    private void loadPoiImage(ImageView imageView, String url) {
        new StringBuilder("itemfacade poi url--").append(url);
        ChatItemFacade_Poi$2 aPIEventListener = new ChatItemFacade_Poi$2(this, imageView);
        if (url != null) {
            ServiceProvider.sendHttpRequest(url, aPIEventListener, 0);
        }
    }

    @Override
    protected final  void bindContent(View view, ChatMessageModel chatMessageModel,
                                      ChatListAdapter chatListAdapter) {

        // The container is made visible on each bind, and its border is chosen by whether the
        // message is outgoing.
        View poiView = view.findViewById(R.id.chat_list_poi);
        poiView.setVisibility(View.VISIBLE);


        if (chatMessageModel.isOutgoing()) {
            ThemeManager.getInstance().applyNode(poiView, "setBackgroundDrawable", R.drawable.chat_border_me, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(poiView, "setBackgroundDrawable", R.drawable.chat_border_other, Drawable.class);
        }

        TextView textView = (TextView) view
                .findViewById(R.id.chat_list_poi_name);

        // </ 初始化 POI View
        RoundedImageView poiImage = (RoundedImageView) view.findViewById(R.id.chat_list_poi_image);

        // 从模型里获得
        MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        // An empty or null place name makes the name view INVISIBLE, so it keeps its layout space.
        if (!TextUtils.isEmpty(messageHistory.data2)) {
            textView.setText(messageHistory.data2);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        // 长按响应菜单
        poiImage.setOnLongClickListener(new ChatItemFacade_Poi$1(this, chatListAdapter, chatMessageModel));

        /**
         * 异步加载图片
         */
        // 设置图片
        poiImage.setImageResource(R.drawable.desktop_icon_xxdpi);

        // 请求参数
        String temp = messageHistory.data3;
        // data3 is used as the image request URL; when it is null, no request is sent and the
        // placeholder icon stays.
        String url = temp;
        ImageView imageView = poiImage;
        new StringBuilder("itemfacade poi url--").append(url);
        ChatItemFacade_Poi$2 aPIEventListener = new ChatItemFacade_Poi$2(this, imageView);

        // 网络请求
        if (url != null) {
            ServiceProvider.sendHttpRequest(url, aPIEventListener, 0);
        }
        // The image view is shown whether or not a request was sent.
        poiImage.setVisibility(View.VISIBLE);
    }
}
