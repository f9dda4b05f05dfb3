/*
 * Holds two-letter button codes grouped by their first letter, plus a few uppercase category
 * names. Every field is a private static string whose value is set here, so none of them is
 * visible outside this class.
 */
package com.meltavex.mini.android.publisher;

public final class PublisherOpLog$PublisherBtnId {
    private static String btnAa = "Aa";
    private static String btnAb = "Ab";
    private static String btnBa = "Ba";
    private static String btnBb = "Bb";
    private static String btnBc = "Bc";
    private static String btnBd = "Bd";
    private static String btnBe = "Be";
    private static String btnBf = "Bf";

    /**
     * The V2 fields reuse codes already held by base fields: btnBaV2 equals btnBa, and btnBbV2
     * equals btnBb, so a comparison on the string value cannot tell these variants apart.
     */
    private static String btnBaV2 = "Ba";
    private static String btnCaV2 = "Ca";
    private static String btnDaV2 = "Da";
    private static String btnEaV2 = "Ea";
    private static String btnFaV2 = "Fa";

    private static String btnBbV2 = "Bb";
    private static String btnBcV2 = "Bc";

    private static String btnCb = "Cb";
    private static String btnCc = "Cc";
    private static String btnCd = "Cd";
    private static String btnCe = "Ce";

    /**
     * These repeat btnDb, btnEb and btnFb.
     */
    private static String btnDbV2 = "Db";
    private static String btnEbV2 = "Eb";
    private static String btnFbV2 = "Fb";

    /**
     * Same value as btnAa; btnAaV3 further down also equals it.
     */
    private static String btnAaV2 = "Aa";

    /**
     * Equals btnBa and btnBaV2 as well.
     */
    private static String btnBaV3 = "Ba";
    /**
     * The category names are full uppercase words rather than two-letter codes, so none of them
     * equals any button code here.
     */
    private static String beautyCategory = "BEAUTY";
    private static String faceliftCategory = "FACELIFT";
    private static String whiteningCategory = "WHITENING";
    private static String dermaCategory = "DERMA";
    private static String bigEyeCategory = "BIGEYE";
    private static String blingCategory = "BLING";
    private static String antiAcneCategory = "ANTIACNE";
    /**
     * btnCaV3, btnCbV2 and btnCcV2 repeat btnCa, btnCb and btnCc.
     */
    private static String btnCaV3 = "Ca";
    private static String btnCbV2 = "Cb";
    private static String btnCcV2 = "Cc";


    /**
     * The base codes continue from Bg through Oa, with each letter group numbering its buttons a,
     * b, c in order.
     */
    private static String btnBg = "Bg";
    private static String btnBh = "Bh";
    private static String btnBi = "Bi";
    private static String btnCa = "Ca";

    private static String btnDa = "Da";
    private static String btnDb = "Db";
    private static String btnDc = "Dc";
    private static String btnDd = "Dd";
    private static String btnDe = "De";
    private static String btnDf = "Df";
    private static String btnDg = "Dg";

    private static String btnEa = "Ea";
    private static String btnEb = "Eb";
    private static String btnEc = "Ec";
    private static String btnEd = "Ed";
    private static String btnEe = "Ee";

    private static String btnFa = "Fa";
    private static String btnFb = "Fb";
    private static String btnFc = "Fc";
    private static String btnFd = "Fd";
    private static String btnFe = "Fe";
    private static String btnFf = "Ff";
    private static String btnFg = "Fg";
    private static String btnFh = "Fh";

    private static String btnGa = "Ga";
    private static String btnGb = "Gb";

    private static String btnHa = "Ha";
    private static String btnHb = "Hb";
    private static String btnHc = "Hc";
    private static String btnHd = "Hd";

    private static String btnIa = "Ia";
    private static String btnIb = "Ib";
    private static String btnIc = "Ic";
    private static String btnId = "Id";

    private static String btnJa = "Ja";
    private static String btnJb = "Jb";
    private static String btnJc = "Jc";
    private static String btnJd = "Jd";
    private static String btnJe = "Je";

    private static String btnKa = "Ka";
    private static String btnKb = "Kb";
    private static String btnKc = "Kc";
    private static String btnKd = "Kd";
    private static String btnKe = "Ke";

    private static String btnLa = "La";
    private static String btnLb = "Lb";
    private static String btnLc = "Lc";

    private static String btnMa = "Ma";
    private static String btnMb = "Mb";
    private static String btnMc = "Mc";

    private static String btnNa = "Na";

    private static String btnOa = "Oa";

    /**
     * Both repeat earlier values: btnAaV3 equals btnAa, and btnDaV3 equals btnDa.
     */
    private static String btnAaV3 = "Aa";
    private static String btnDaV3 = "Da";
}
