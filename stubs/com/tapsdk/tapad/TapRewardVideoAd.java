// Stand-in for the TapAD SDK's rewarded video ad, which no registry serves here: showing it opens
// the SDK's host activity (BaseStubActivity), where the player's close ends it.
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.stub.activity.Stub_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Portrait_Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TapRewardVideoAd {

    public static final String EXTRA_AD_ID = "tapad_reward_ad_id";
    public static final int ERROR_SHOW_FAILED = 100003;

    private static final Map<String, TapRewardVideoAd> SHOWING = new ConcurrentHashMap<>();

    public interface RewardAdInteractionListener {
        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onAdClose();

        void onVideoError(int code, String message);
    }

    public final AdRequest request;
    public RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public static TapRewardVideoAd findShowing(String adId) {
        return adId == null ? null : SHOWING.get(adId);
    }

    public static void finishShowing(String adId) {
        SHOWING.remove(adId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        Class<?> host = landscape ? Stub_Landscape_Activity.class : Stub_Portrait_Activity.class;
        SHOWING.put(request.requestId, this);
        try {
            activity.startActivity(new Intent(activity, host).putExtra(EXTRA_AD_ID, request.requestId));
        } catch (RuntimeException e) {
            SHOWING.remove(request.requestId);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onVideoError(ERROR_SHOW_FAILED, String.valueOf(e.getMessage()));
                }
            });
        }
    }
}
