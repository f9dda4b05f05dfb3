/*
 * Binds each raw resource of the filter package to a fixed int identifier, so code can open a raw
 * file through a named constant. The members are public static final int constants, which Java
 * copies into every class that reads them, so an edited value takes effect only where those
 * classes are rebuilt. Values rise with the alphabetical order of the names and are nearly
 * consecutive, from 2131689472 up to 2131689559.
 */
package com.meltavex.filter.gpuimage;

/**
 * Only constants live here; the class holds no state and runs no code of its own.
 */
public final class R$raw {
    /**
     * From a100_c1 the values go up by one for each entry, reaching 2131689490 at
     * fleetingtime_color_curve.
     */
    public static final int a100_c1 = 2131689472;
    public static final int afterglow_color_curve_12_10 = 2131689473;
    public static final int applemint = 2131689474;
    public static final int blackwhitestyle_color_curve = 2131689475;
    public static final int bws_cc7_v10 = 2131689476;
    public static final int cartoon_curve1 = 2131689477;
    public static final int cartoon_curve2 = 2131689478;
    public static final int config = 2131689479;
    public static final int cp_curve2 = 2131689480;
    public static final int cp_curve3 = 2131689481;
    public static final int curves4_p100 = 2131689482;
    public static final int dawn_color_curve = 2131689483;
    public static final int dusk_cc25_0122 = 2131689484;
    public static final int dusk_cc28_0122 = 2131689485;
    public static final int elegance = 2131689486;
    public static final int elegant_color_curve1 = 2131689487;
    public static final int elegant_color_curve2 = 2131689488;
    public static final int everyday = 2131689489;
    public static final int fleetingtime_color_curve = 2131689490;
    /**
     * The run breaks here: 2131689491 belongs to no constant in this class, and counting resumes
     * at 2131689492.
     */
    public static final int haarcascade_frontalface_alt = 2131689492;
    public static final int hcg_curve2b = 2131689493;
    public static final int hcg_curve3b = 2131689494;
    public static final int hdr_color_curve = 2131689495;
    public static final int jiajia_curvesb = 2131689496;
    public static final int kaicheng_curve1b = 2131689497;
    public static final int kaicheng_curve2b = 2131689498;
    public static final int l100_c3 = 2131689499;
    public static final int lolita = 2131689500;
    public static final int matuanzhang_curve5b = 2131689501;
    public static final int matuanzhang_curve6b = 2131689502;
    public static final int matuanzhang_curve8b = 2131689503;
    public static final int midway_color_curve = 2131689504;
    public static final int mm_curve1 = 2131689505;
    public static final int mm_curve4 = 2131689506;
    public static final int mm_curve5 = 2131689507;
    /**
     * The three model_ entries are consecutive, 2131689508 to 2131689510, like the names around
     * them.
     */
    public static final int model_3043n_20_8t_5s_28p_915d_float = 2131689508;
    public static final int model_facealigment = 2131689509;
    public static final int model_facedetect = 2131689510;
    public static final int mojito_cc_0122 = 2131689511;
    public static final int nature = 2131689512;
    public static final int polish_color_curve1 = 2131689513;
    public static final int polish_color_curve2 = 2131689514;
    public static final int polish_color_curve3 = 2131689515;
    public static final int qiujianing_curveb = 2131689516;
    /**
     * The eighteen entries from r001c10b to r902_cf take 2131689517 to 2131689534 in character
     * order of their names, not by the size of their digits, which is why r001c10b comes ahead of
     * r001c9b.
     */
    public static final int r001c10b = 2131689517;
    public static final int r001c9b = 2131689518;
    public static final int r101c8b = 2131689519;
    public static final int r102c8b = 2131689520;
    public static final int r201c1b = 2131689521;
    public static final int r201c2b = 2131689522;
    public static final int r202c3b = 2131689523;
    public static final int r301c1b = 2131689524;
    public static final int r301c2b = 2131689525;
    public static final int r301c3b = 2131689526;
    public static final int r302c6b = 2131689527;
    public static final int r303c1b = 2131689528;
    public static final int r401c6b = 2131689529;
    public static final int r402c4b = 2131689530;
    public static final int r501c7b = 2131689531;
    public static final int r901c5b = 2131689532;
    public static final int r902 = 2131689533;
    public static final int r902_cf = 2131689534;
    public static final int starlight_color_curve = 2131689535;
    public static final int timemachine_color_curve17_12_11 = 2131689536;
    public static final int timemachine_color_curve19_12_11 = 2131689537;
    public static final int v_blackwhite_color_curve29 = 2131689538;
    public static final int v_film_color_curve2 = 2131689539;
    public static final int v_lomo_color_curve14 = 2131689540;
    public static final int v_past_color_curve5 = 2131689541;
    public static final int v_smear_color_curve4 = 2131689542;
    public static final int v_sunny_color_curve = 2131689543;
    /**
     * The eleven vue_ entries fill 2131689544 to 2131689554 without a gap.
     */
    public static final int vue_b1 = 2131689544;
    public static final int vue_b2 = 2131689545;
    public static final int vue_f1_0 = 2131689546;
    public static final int vue_f1_1 = 2131689547;
    public static final int vue_f2 = 2131689548;
    public static final int vue_k1 = 2131689549;
    public static final int vue_l1 = 2131689550;
    public static final int vue_l2 = 2131689551;
    public static final int vue_r1 = 2131689552;
    public static final int vue_s1 = 2131689553;
    public static final int vue_v1 = 2131689554;
    /**
     * A second gap comes here: 2131689555 is used by no constant in this class, and the last four
     * values run 2131689556 to 2131689559.
     */
    public static final int years_color_curve14_12_11 = 2131689556;
    public static final int years_color_curve15_12_11 = 2131689557;
    public static final int years_color_curve15c_12_11 = 2131689558;
    public static final int young = 2131689559;
}
