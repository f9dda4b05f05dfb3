/*
 * Entry point for showing a car's details in a dialog. showCarInfo creates one shared LiveCarModel
 * on first use. Depending on the mode, it asks that model for the car by type, with LiveCarUtil$1
 * bound to the view, or for the current user's car, with LiveCarUtil$2. The listener then shows
 * the dialog when the result arrives.
 */
package com.meltavex.mini.android.live.car.utils;

import android.view.View;

import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.utils.Variables;

public class LiveCarUtil {
    /**
     * Shared by every call and created on first use.
     */
    private static LiveCarModel carModel;

    private static void loadCarInfo(View view, int i) {
        if (carModel == null) {
            carModel = new LiveCarModel();
        }
        carModel.getCarInfoByType(false, true, i, new LiveCarUtil$1(view));
    }

    // i2 == 1 loads the car by its id alone; any other value loads it for the current user
    public static void showCarInfo(View view, int i, int i2) {
        if (i2 == 1) {
            if (carModel == null) {
                carModel = new LiveCarModel();
            }
            carModel.getCarInfoByType(false, true, i, new LiveCarUtil$1(view));
            return;
        }
        if (carModel == null) {
            carModel = new LiveCarModel();
        }
        carModel.getCarInfo(false, true, i, Variables.user_id, new LiveCarUtil$2());
    }

    private static void loadUserCarInfo(int i) {
        if (carModel == null) {
            carModel = new LiveCarModel();
        }
        carModel.getCarInfo(false, true, i, Variables.user_id, new LiveCarUtil$2());
    }
}
