/*
 * Gives each drawable resource of the filter package a name bound to a fixed int identifier, so
 * code can refer to an image by constant instead of by number. Every member is a public static
 * final int, and Java copies such constants into the classes that read them, so a changed value
 * only reaches code that is compiled again. The values climb with the alphabetical order of the
 * names but skip numbers between some entries, so an identifier can't be found by counting
 * entries.
 */
package com.meltavex.filter.gpuimage;

/**
 * Made only of constants; the class holds no state and runs no code of its own.
 */
public final class R$drawable {
    public static final int afterglowoverlaymap70 = 2131230824;
    public static final int amaromap9 = 2131230828;
    public static final int beamgradientgradientmap = 2131230874;
    public static final int beamgradientoverlaymap1 = 2131230875;
    public static final int blackboard256 = 2131230896;
    public static final int blackwhitestyleoverlaymap1 = 2131230897;
    public static final int blackwhitestyleoverlaymap2 = 2131230898;
    /**
     * c0011 through c3d03 take the unbroken run 2131230932 to 2131230957, one apart, so their
     * names sort in the same order as their values.
     */
    public static final int c0011 = 2131230932;
    public static final int c0012 = 2131230933;
    public static final int c0021 = 2131230934;
    public static final int c0022 = 2131230935;
    public static final int c0023 = 2131230936;
    public static final int c0031 = 2131230937;
    public static final int c0032 = 2131230938;
    public static final int c0033 = 2131230939;
    public static final int c0041 = 2131230940;
    public static final int c0042 = 2131230941;
    public static final int c0043 = 2131230942;
    public static final int c0051 = 2131230943;
    public static final int c0052 = 2131230944;
    public static final int c0053 = 2131230945;
    public static final int c0061 = 2131230946;
    public static final int c0062 = 2131230947;
    public static final int c0063 = 2131230948;
    public static final int c1d01 = 2131230949;
    public static final int c1d02 = 2131230950;
    public static final int c1d03 = 2131230951;
    public static final int c2d01 = 2131230952;
    public static final int c2d02 = 2131230953;
    public static final int c2d03 = 2131230954;
    public static final int c3d01 = 2131230955;
    public static final int c3d02 = 2131230956;
    public static final int c3d03 = 2131230957;
    /**
     * The values jump here from 2131230957 to 2131230990, and again after cb_mapb2 to 2131231351;
     * no constant in this class uses the numbers between.
     */
    public static final int cartoon_cloud_small_reverse = 2131230990;
    public static final int cb_map_1 = 2131230991;
    public static final int cb_mapb0 = 2131230992;
    public static final int cb_mapb2 = 2131230993;
    public static final int dawngradientmap = 2131231351;
    public static final int earlybirdblowout = 2131231469;
    public static final int earlybirdcurves = 2131231470;
    public static final int earlybirdmap = 2131231471;
    public static final int earlybirdoverlaymap = 2131231472;
    public static final int edgeburn = 2131231473;
    public static final int elegantoverlaymap1 = 2131231475;
    public static final int elegantoverlaymap40 = 2131231476;
    public static final int f1977blowout = 2131231481;
    public static final int f1977map = 2131231482;
    public static final int fleetingtimegradientmap = 2131231629;
    public static final int hefegradientmap = 2131231826;
    public static final int hefemap9 = 2131231827;
    public static final int hefemetal256 = 2131231828;
    public static final int hefesoftlight = 2131231829;
    public static final int inkwellmap9 = 2131231918;
    public static final int innermask = 2131231919;
    public static final int kelvinmap = 2131231963;
    public static final int midwaygradientmap = 2131232699;
    public static final int overlaymap = 2131232985;
    public static final int paraarray = 2131232989;
    public static final int risemap = 2131233714;
    public static final int risemap9 = 2131233715;
    public static final int sky_small_r = 2131233975;
    public static final int softlight = 2131233976;
    public static final int starlightgradientmap = 2131234046;
    public static final int starlightoverlaymap1 = 2131234047;
    public static final int starlightoverlaymap2 = 2131234048;
    public static final int sylb20px = 2131234083;
    /**
     * The three timemachine entries are consecutive, 2131234111 to 2131234113, and the five
     * toaster entries below run 2131234124 to 2131234128.
     */
    public static final int timemachine_innermask1_70_12_11 = 2131234111;
    public static final int timemachine_innermask2_12_11 = 2131234112;
    public static final int timemachine_innermask3_80_4_29 = 2131234113;
    public static final int toastercolorshift = 2131234124;
    public static final int toastercurves = 2131234125;
    public static final int toastermetal = 2131234126;
    public static final int toasteroverlaymapwarm = 2131234127;
    public static final int toastersoftlight = 2131234128;
    /**
     * The four v_ entries sit at 2131234364 to 2131234367, directly after each other.
     */
    public static final int v_filmoverlaymap10 = 2131234364;
    public static final int v_lomooverlaymap = 2131234365;
    public static final int v_pastoverlaymap30 = 2131234366;
    public static final int v_smearoverlaymap = 2131234367;
    public static final int vignettemap = 2131234542;
    public static final int waldenmap9 = 2131234564;
    public static final int xpromap = 2131234631;
    /**
     * years_innermask60 holds the highest value in this class, 2131234634.
     */
    public static final int years_innermask60 = 2131234634;
}
