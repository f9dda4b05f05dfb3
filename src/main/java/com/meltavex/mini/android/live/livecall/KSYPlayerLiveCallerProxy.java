/*
 * Fragment that hosts a player-mode caller inside an activity's layout. register adds the
 * fragment, and onViewCreated then builds a KSYPlayerLiveCaller on the inflated GLSurfaceView with
 * the fragment as its callback. Every ILiveCaller method forwards to that caller and returns
 * false, null or nothing until the caller exists. Caller events pass through onEvent, which moves
 * the surface view aside or back into place before handing the event to the outer callback.
 * unregister removes the fragment, and onDestroyView then destroys the caller and drops the outer
 * callback.
 */
package com.meltavex.mini.android.live.livecall;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Variables;

public class KSYPlayerLiveCallerProxy extends Fragment implements ILiveCaller, OnKSYLiveCallerCallback {
    private static final String TAG = "KSYLiveCallerProxy";
    private String authUrl;
    private OnKSYLiveCallerCallback callback;
    private int containerId;
    private FragmentActivity activity;
    private ILiveCaller caller;
    private GLSurfaceView surfaceView;

    /**
     * authUrl is kept both in a field and in the arguments Bundle. onViewCreated can then read it
     * back when the field is null, as happens after the system recreates the fragment through its
     * no-argument constructor.
     */
    public static KSYPlayerLiveCallerProxy newInstance(FragmentActivity activity, int containerId, String authUrl) {
        KSYPlayerLiveCallerProxy proxy = new KSYPlayerLiveCallerProxy();
        proxy.setActivity(activity);
        proxy.setContainerId(2131299399);
        proxy.setAuthUrl(authUrl);
        Bundle args = new Bundle();
        args.putString("authUrl", authUrl);
        proxy.setArguments(args);
        return proxy;
    }

    private void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    private void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    private void notifyCallback(int code, Object... params) {
        if (this.callback != null) {
            this.callback.onEvent(code, params);
        }
    }

    @Override
    public final void setCallback(OnKSYLiveCallerCallback callback) {
        this.callback = callback;
    }

    /**
     * Adding the fragment is what later leads to the caller being built and registering. Nothing
     * happens when no activity is known. commitAllowingStateLoss lets the add run after state is
     * saved, but then it may be lost on restore.
     */
    @Override
    public final void register() {
        if (this.activity != null) {
            this.activity.getSupportFragmentManager().beginTransaction().add(this.containerId, this).commitAllowingStateLoss();
        }
    }

    /**
     * Removing the fragment leads to onDestroyView, which destroys the caller. caller.unregister
     * is not called directly here.
     */
    @Override
    public final void unregister() {
        if (this.activity != null) {
            this.activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public final boolean isRegistered() {
        if (this.caller != null) {
            return this.caller.isRegistered();
        }
        return false;
    }

    @Override
    public final boolean stopCall2() {
        if (this.caller != null) {
            return this.caller.stopCall2();
        }
        return false;
    }

    @Override
    public final boolean answerCall2() {
        if (this.caller != null) {
            return this.caller.answerCall2();
        }
        return false;
    }

    @Override
    public final boolean rejectCall2() {
        if (this.caller != null) {
            return this.caller.rejectCall2();
        }
        return false;
    }

    @Override
    public final boolean isOnCalling() {
        if (this.caller != null) {
            return this.caller.isOnCalling();
        }
        return false;
    }

    @Override
    public final LiveCallConfig.LiveCallWinRect getWinRect() {
        if (this.caller != null) {
            return this.caller.getWinRect();
        }
        return null;
    }

    @Override
    public final void onNetAvailable() {
        if (this.caller != null) {
            this.caller.onNetAvailable();
        }
    }

    @Override
    public final void onNetUnavailable() {
        if (this.caller != null) {
            this.caller.onNetUnavailable();
        }
    }

    /**
     * Codes 3, 5 and 7 shift the surface view right by Variables.screenWidthForPortrait, and code
     * 4 returns it to 0. Any other code leaves the view where it is. Every code is then passed on
     * to the outer callback if one is set.
     */
    @Override
    public final void onEvent(int code, Object... params) {
        switch (code) {
            case 3:
            case 5:
            case 7:
                this.surfaceView.setTranslationX(Variables.screenWidthForPortrait);
                break;
            case 4:
                this.surfaceView.setTranslationX(0.0f);
                break;
        }
        if (this.callback != null) {
            this.callback.onEvent(code, params);
        }
    }

    @Override
    public final boolean startCall2(String remoteId) {
        if (this.caller != null) {
            return this.caller.startCall2(remoteId);
        }
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no parent applies layout params from the XML root.
        View view = inflater.inflate(2131427725, null);
        this.surfaceView = (GLSurfaceView) view.findViewById(2131299400);
        // Puts this surface above other surfaces in the window while keeping it below the window's
        // ordinary views. It starts shifted aside until code 4 arrives.
        this.surfaceView.setZOrderMediaOverlay(true);
        this.surfaceView.setTranslationX(Variables.screenWidthForPortrait);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroying the caller stops any call and unregisters it. Clearing callback means any
        // later events are not forwarded out.
        super.onDestroyView();
        LogMonitor.INSTANCE.log("KSYLiveCallerProxy onDestroy");
        if (this.caller != null) {
            this.caller.onDestroy();
        }
        this.callback = null;
    }

    @Override
    public void onPause() {
        LogMonitor.INSTANCE.log("KSYLiveCallerProxy onPause");
        super.onPause();
        if (this.caller != null) {
            this.caller.onPause();
        }
    }

    @Override
    public void onResume() {
        LogMonitor.INSTANCE.log("KSYLiveCallerProxy onResume");
        super.onResume();
        if (this.caller != null) {
            this.caller.onResume();
        }
    }

    @Override
    public void onViewCreated(View container, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        if (this.activity == null) {
            this.activity = getActivity();
        }
        if (this.authUrl == null && getArguments() != null) {
            this.authUrl = getArguments().getString("authUrl");
        }
        this.caller = new KSYPlayerLiveCaller(this.activity, this.surfaceView, this.authUrl);
        this.caller.setCallback(this);
    }

    @Override
    public final void switchCamera() {
        if (this.caller != null) {
            this.caller.switchCamera();
        }
    }
}
