/*
 * Chooses a KSYDyStickerLogic subclass and builds the filter list from the decoder's stickerType.
 * createLogic returns null for types it does not list. createFilters adds one mask filter for
 * face-anchored types, then appends a hat filter when the decoder has a background. BACK_GROUND_N
 * therefore gets only the hat filter, or an empty list if it has no background.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.ksyfilter.KSYImageAddHatFilter;
import com.meltavex.library.ksyfilter.KSYImageAddMaskFilter;

import java.util.LinkedList;
import java.util.List;

public class KSYDyStickerLogicFactory {

    public static KSYDyStickerLogic createLogic(DyStickerFrameDecoder frameDecoder) {
        KSYDyStickerLogic result = null;
        // Several sticker types share one subclass, for example HAIR_H, HEAD_J and EYEBROWS_B all
        // use HairHLogic.
        switch (frameDecoder.stickerType) {
            case CHEEK_E:
                result = new EyesCLogic(frameDecoder);
                break;
            case EARS_D:
                result = new EarsDLogic(frameDecoder);
                break;
            case EYEBROWS_B:
                result = new HairHLogic(frameDecoder);
                break;
            case EYES_C:
                result = new EyesCLogic(frameDecoder);
                break;
            case HAIR_H:
                result = new HairHLogic(frameDecoder);
                break;
            case HEAD_J:
                result = new HairHLogic(frameDecoder);
                break;
            case LEFT_CHEEK_L:
                result = new FaceNoseALogic(frameDecoder);
                break;
            case MOUTH_F:
                result = new MouthFLogic(frameDecoder);
                break;
            case RIGHT_CHEEK_M:
                result = new FaceNoseALogic(frameDecoder);
                break;
            case UNDER_CHIN_K:
                result = new ChinGLogic(frameDecoder);
                break;
            case FACE_NOSE_A:
                result = new FaceNoseALogic(frameDecoder);
                break;
            case CHIN_G:
                result = new ChinGLogic(frameDecoder);
                break;
            case BACK_GROUND_N:
                result = new BackgroundNLogic(frameDecoder);
                break;
            // Unlisted types leave the result null, so callers must check it before use.
            default:
                break;
        }
        return result;
    }

    public static List<ImgTexFilter> createFilters(DyStickerFrameDecoder frameDecoder, GLRender mainRender) {
        // The mask filter always comes before the hat filter. The logic classes search the list
        // from the end for each filter type.
        List<ImgTexFilter> filters = new LinkedList<>();
        switch (frameDecoder.stickerType) {
            case CHEEK_E:
            case EARS_D:
            case EYEBROWS_B:
            case EYES_C:
            case HAIR_H:
            case HEAD_J:
            case LEFT_CHEEK_L:
            case MOUTH_F:
            case RIGHT_CHEEK_M:
            case UNDER_CHIN_K:
            case FACE_NOSE_A:
            case CHIN_G:
                filters.add(new KSYImageAddMaskFilter(mainRender));
                break;
            default:
                break;
        }

        if (frameDecoder.hasBackground()) {
            filters.add(new KSYImageAddHatFilter(mainRender));
        }

        return filters;
    }
}
