/*
 * Enumerates filter and adjustment identifiers with no fields or methods, so each constant is
 * identified only by its name and its ordinal.
 */
package com.meltavex.filter.gpuimage;

public enum FilterType {
    /**
     * NORMAL has ordinal 0. Ordinals follow declaration order, so inserting or moving a constant
     * shifts the ordinal of every later one, which matters to any code that stores or compares
     * ordinal() values.
     */
    NORMAL,//无选中,原图
    NASHVILLE,
    RISE,

    RISE2,
    WALDEN,

    ESTEELAUDER,
    HEFE,
    SHARPEN,
    LARK,

    LINHOF,
    AMARO,

    XPROII,
    CITYLIGHT,

    DUSK,
    TOASTOR,
    F1977,
    HUDSON,

    EARLYBIRD,
    INKWELL,
    FACE,
    SUTRO,

    SLUMBER,
    LUDWIG,
    PERPETUA,
    HDR,

    FLEETINGTIME,
    MIDWAY,
    DAWN,
    BEAMGRADIENT,

    STARLIGHT,
    YEARS,
    AFTERGLOW,
    REYES,

    CREMA,
    MAYPAIR,
    JUNO,
    ELEGANT,

    VALENCIA,
    TIMEMACHINE,
    POLISH,
    BLACKWHITESTYLE,

    MOJITO,
    MUMU,
    HIGHCONTRASTGRAY,
    COLORMAP,

    CARTOONSKY,
    SINGLECHANNEL,
    CARTOONSKETCH,
    MAGIC_MIRROR,

    MOSAIC,//马赛克
    DERMABRASION_SIMPLIFIED,//一键美肤
    COOLWARM,
    BEAUTYWHITE,//一键美白
    DERMABRASION,//美肤

    FACELIFT,//一键瘦脸
    EYEBIGGER,//大眼
    EYESBEAUTY,
    SLIMMING,//瘦脸
    MIRROR,//镜像
    BRIGHTNESS,//亮度
    CONTRAST,//对比度
    SATURATION,//饱和度

    COLORTEMP,//色温
    HIGHLIGHT,//高光
    SHADOW,//阴影
    DRAKCORNER,//暗角
    ROTATE,//旋转
    EXPOSURE,//曝光


    ROTATE3D_HORIZONTAL,//水平翻转
    ROTATE3D_VERTICAL,//垂直翻转

    LUX_BLEND,
    FADE,
    LIGHT_SHADOW,//光影
    COLOR_SHADOW,//色彩阴影
    COLOR_HIGHLIGHT,//色彩高光

    FILM_VIDEO,
    LOMO_VIDEO,
    PAST_VIDEO,
    SUNNY_VIDEO,
    SMEAR_VIDEO,
    BLACKWHITE_VIDEO,

    GRAYSCALE,
    SEPIA,
    SOBEL_EDGE_DETECTION,
    THREE_X_THREE_CONVOLUTION,
    FILTER_GROUP,
    EMBOSS,
    POSTERIZE,
    GAMMA,
    SKINBEAUTY,
    GAUSSIAN,

    LOMO,
    JAPEN,
    KELVIN,
    LOMOFILM,
    VINTAGE,
    TILTSHIFTCIRCLE,
    AMBILIGHT,
    JAPEN2,
    SIERRA,
    BRANNAN,
    OLD,
    ACNE_REMOVE,
    P100,
    L100,
    A100,
    MATUANZHANG,
    LIUSANGEN_JIAJIA,
    QIUJIANIING,
    KAICHENG,

    R000,
    R001,
    R101,
    R201,
    R301,
    R401,
    R501,
    R901,

    R102,
    R202,
    R302,
    R402,
    R303,
    R902,

    C001,
    C002,
    C003,
    C004,
    C005,
    C006,

    /**
     * MERRY and CHRISTMAS also exist in DynamicStickersType, but the two enums are separate types,
     * so a constant of one never equals the same-named constant of the other.
     */
    MERRY,
    CHRISTMAS,
    L2,
    V1,
    R1,
    F2,
    S1,
    K1,
    F1,
    B2,
    B1,
    P1,
    L1,
    LOLITA,
    NATURE,
    T1,

    YOUNG,
    APPLEMINT,
    EVERYDAY,
    /**
     * ELEGANCE is declared last, so its ordinal is values().length - 1. The semicolon closes the
     * constant list.
     */
    ELEGANCE;
}
