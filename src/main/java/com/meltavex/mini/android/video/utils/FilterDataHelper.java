/*
 * Supplies filter choices as FilterModel lists built from five parallel arrays, where index i in
 * each describes one filter: type, label, description, color and resource id. A lazily created
 * singleton builds two lists on first request and caches them: one with all 22 filters and one
 * with the five entries at indices 1 to 5. Callers pick a list with an int mode, 0 for the full
 * list and anything else for the subset, then look up positions against it, while
 * findFilterTypeByName searches the full type array.
 */
package com.meltavex.mini.android.video.utils;

import android.text.TextUtils;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.video.recorder.FilterModel;

import java.util.ArrayList;

public class FilterDataHelper {

    /**
     * Holder class: the instance is created when getInstance first touches InstanceGen, and JVM
     * class initialization runs that creation once, even across threads.
     */
    private static class InstanceGen {
        static FilterDataHelper instance = new FilterDataHelper();
    }

    public static FilterDataHelper getInstance() {
        return InstanceGen.instance;
    }

    /**
     * All five arrays must keep the same length and order, because the builders index them
     * together; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private FilterType[] filterTypes = {FilterType.R000, FilterType.F1,
            FilterType.R1, FilterType.S1, FilterType.L1, FilterType.V1,
            FilterType.R303, FilterType.R202, FilterType.R301, FilterType.R401,
            FilterType.L2, FilterType.R501, FilterType.R102, FilterType.B1,
            FilterType.YOUNG, FilterType.ELEGANCE, FilterType.EVERYDAY,
            FilterType.F2, FilterType.NATURE, FilterType.LOLITA,
            FilterType.B2, FilterType.R901};

    private String[] filterColors = {"#8c8c8c", "#ff6934", "#0c9c1a",
            "#ff2f60", "#d56c05", "#ab8aa7", "#ffc600", "#ffa500", "#ffa500",
            "#305552", "#cf84c6", "#cf84c6", "#a6acb1", "#ce5e43", "#d37148",
            "#9d3c2e", "#4c94ff", "#305552", "#92baf5", "#b8cae5","#565658","#565658"};
    private String[] filterNames = {"OR", "F1", "F2", "F3", "F4", "F5", "Y1",
            "Y2", "Y3", "T1", "T2", "T3", "D1", "D2", "D3", "D4", "G1", "G2",
            "G3", "G4","B1","B2"};
    private String[] filterDescriptions = {"原片", "花样年华", "菊次郎", "城南旧事",
            "午夜巴黎", "浮城谜事", "明亮", "暮色", "重彩", "浪漫派", "粉红豹", "元气少女", "淡雅",
            "莉莉周", "拍立得", "清新", "活力日常", "小森林", "自然清新", "洛丽塔","黑白配","老照片"};

    /**
     * Resource ids copied into FilterModel.resId, one per filter in filterTypes order.
     */
    private int[] filterResIds = {2131234638,
            2131231855, 2131231956,
            2131231057, 2131234629,
            2131231684, 2131232700,
            2131232772, 2131234639,
            2131231972, 2131231543,
            2131234637, 2131231350,
            2131232044, 2131232987,
            2131233542, 2131231856,
            2131234630, 2131234640,
            2131232462, 2131231830,
            2131231973};

    /**
     * These lists are handed to callers as-is; each builder refills its list when the size no
     * longer matches.
     */
    private ArrayList<FilterModel> allFilterModels = new ArrayList<FilterModel>();
    private ArrayList<FilterModel> subsetFilterModels = new ArrayList<FilterModel>();

    private FilterDataHelper() {
    }

    private ArrayList<FilterModel> getAllModels() {
        // The size check doubles as the "already built" flag.
        if (allFilterModels.size() == filterTypes.length) {
            return allFilterModels;
        }
        allFilterModels.clear();
        for (int i = 0; i < filterTypes.length; i++) {
            FilterModel filterModel = new FilterModel();
            filterModel.filterType = filterTypes[i];
            filterModel.filterName = filterNames[i];
            filterModel.description = filterDescriptions[i];
            filterModel.setColor(filterColors[i]);
            filterModel.resId = filterResIds[i];
            allFilterModels.add(filterModel);
        }
        return allFilterModels;
    }

    private ArrayList<FilterModel> getSubsetModels() {
        // The subset is indices 1 to 5: the loop stops before 22 − 16 = 6, giving 22 − 17 = 5
        // models, the size this cache check expects; changing the array length moves both bounds.
        if (subsetFilterModels.size() == filterTypes.length - 17) { // subset
            return subsetFilterModels;
        }
        subsetFilterModels.clear();
        for (int i = 1; i < filterTypes.length - 16; i++) { // subset
            FilterModel filterModel = new FilterModel();
            filterModel.filterType = filterTypes[i];
            filterModel.filterName = filterNames[i];
            filterModel.description = filterDescriptions[i];
            filterModel.setColor(filterColors[i]);
            filterModel.resId = filterResIds[i];
            subsetFilterModels.add(filterModel);
        }
        return subsetFilterModels;
    }

    /**
     * Mode 0 searches all filters, any other value the subset; e.g. mode 1 with S1 gives 2 in [F1,
     * R1, S1, L1, V1].
     */
    public final int getFilterIndex(int filterType, FilterType type) {
        ArrayList<FilterModel> list = filterType == 0 ? getAllModels()
                : getSubsetModels();
        return indexOfFilterType(list, type);
    }


    private static int indexOfFilterType(
            ArrayList<FilterModel> filterModels, FilterType type) {
        for (int i = 0; i < filterModels.size(); i++) {
            if (filterModels.get(i).filterType == type) {
                return i;
            }
        }
        // A type not in the list also yields 0, the same as a match at the first position.
        return 0;
    }

    /**
     * Compares against each type's toString with exact, case-sensitive matching; empty or unknown
     * names fall back to R000.
     */
    public final FilterType findFilterTypeByName(String typeName) {
        FilterType type = FilterType.R000; // 默认原片
        if (TextUtils.isEmpty(typeName)) {
            return type;
        }
        for (int i = 0; i < filterTypes.length; i++) {
            if (typeName.equals(filterTypes[i].toString())) {
                type = filterTypes[i];
                break;
            }
        }

        return type;
    }

    public final ArrayList<FilterModel> getModels(int filterType) {
        return filterType == 0 ? getAllModels()
                : getSubsetModels();
    }

}
