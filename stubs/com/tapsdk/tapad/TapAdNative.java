// Stand-in for the TapAD SDK's ad loader, an ad service that no registry serves here: a request for
// a valid space once the SDK is initialised loads a local stand-in ad; nothing reaches a network.
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.internal.CommonListener;

public class TapAdNative {

    public static final int ERROR_NOT_INITIALIZED = 100001;
    public static final int ERROR_INVALID_SPACE = 100002;

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);
    }

    public interface BannerAdListener extends CommonListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TapAdNative(Activity activity) {
        this.activity = activity;
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            if (!reportInvalid(request, listener)) {
                listener.onRewardVideoAdLoad(new TapRewardVideoAd(request));
            }
        });
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        mainHandler.post(() -> {
            if (!reportInvalid(request, listener)) {
                listener.onBannerAdLoad(new TapBannerAd(activity));
            }
        });
    }

    private static boolean reportInvalid(AdRequest request, CommonListener listener) {
        if (!TapAdSdk.isInitialized()) {
            listener.onError(ERROR_NOT_INITIALIZED, "TapAD SDK is not initialized");
            return true;
        }
        if (request.spaceId <= 0) {
            listener.onError(ERROR_INVALID_SPACE, "invalid space id " + request.spaceId);
            return true;
        }
        return false;
    }
}
