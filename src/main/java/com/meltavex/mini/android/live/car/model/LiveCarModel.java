/*
 * Starts car requests. Each public method builds a response handler bound to the caller's
 * listener, stores it in a field, passes it to a ServiceProvider call and returns that call's
 * INetRequest. The handlers read the mock switch only when a response arrives. Both list handlers
 * call their listeners directly, while both single-car handlers post their results to the
 * application handler.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener;
import com.meltavex.mini.android.live.car.listener.OnGetCarListListener;
import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

public class LiveCarModel {

    /**
     * When true, every handler ignores the server data and delivers sample cars or fixed URLs
     * instead.
     */
    private boolean useMockData = false;

    // Each request builds a new response handler for its own listener; these hold the latest ones
    private INetResponse carListResponse;
    private INetResponse carInfoResponse;
    private INetResponse carInfoByTypeResponse;

    /**
     * Static accessor that the response handlers use to read the private mock switch.
     */
    static boolean isMockDataEnabled(LiveCarModel model) {
        return model.useMockData;
    }

    public final INetRequest getCarListSimple(
            final boolean renrenLoadingProgress, long userId,
            final boolean autoRefresh,
            final OnGetCarListSimpleListener listener) {
        // Both list requests store their handler in carListResponse, so a later list request
        // replaces the handler stored by an earlier one.
        carListResponse = new LiveCarModel$1(this, listener, false);
        return ServiceProvider.getUserCarListSimple(renrenLoadingProgress, userId,
                carListResponse);
    }

    public final INetRequest getCarList(final boolean renrenLoadingProgress, long userId,
            final boolean autoRefresh, final OnGetCarListListener listener) {
        carListResponse = new LiveCarModel$2(this, listener, true);
        return ServiceProvider.getUserCarList(false, userId, carListResponse);
    }

    public final INetRequest getCarInfo(final boolean renrenLoadingProgress,
            final boolean autoRefresh,
            final int roomId,
            long userId,
            final OnGetCarInfoListener listener) {
        // roomId and userId go to the service call, and the handler parses the reply from its top
        // level with parseFromCarInfo.
        carInfoResponse = new LiveCarModel$3(this, listener, true);
        return ServiceProvider.requestCarById(false, userId, roomId,
                carInfoResponse);
    }

    public final INetRequest getCarInfoByType(final boolean renrenLoadingProgress,
            final boolean autoRefresh,
            final int roomId,
            final OnGetCarInfoListener listener) {
        carInfoByTypeResponse = new LiveCarModel$4(this, listener, true);
        // Handled in the same way as getCarInfo, but the request uses only roomId and stores its
        // own handler.
        return ServiceProvider.getGuardCarById(false, roomId, carInfoByTypeResponse);
    }

    /**
     * Builds a sample car with type 1 and a token count of 3000. Only name, image, description,
     * token count and type are set, so the other fields keep their Java defaults.
     */
    static LiveCarInfo createMockCarInfo() {
        LiveCarInfo carInfo = new LiveCarInfo();
        carInfo.name = "法拉利";
        carInfo.imageUrl = "http://images.example/live/car_sample.png";
        carInfo.description = "我的最爱法拉利";
        carInfo.tokenCount = 3000;
        carInfo.type = 1;
        long userId = Variables.user_id;
        System.currentTimeMillis();
        System.currentTimeMillis();
        return carInfo;
    }
}
