// Stand-in for the TapAD SDK's full-screen ad host, which no registry serves here: it shows the
// rewarded ad named in its intent as a plain screen; the player's close completes the video,
// verifies the reward and closes the ad.
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.TapRewardVideoAd;

public class BaseStubActivity extends Activity {

    private TapRewardVideoAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = TapRewardVideoAd.findShowing(getIntent().getStringExtra(TapRewardVideoAd.EXTRA_AD_ID));
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView video = new TextView(this);
        video.setText("激励视频广告");
        video.setTextColor(Color.WHITE);
        root.addView(video, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        // Pressing close at once reports the video complete and the reward verified, with no video
        // played, whereas the SDK's own ad plays a video before these callbacks.
        close.setOnClickListener(v -> {
            if (ad.listener != null) {
                ad.listener.onVideoComplete();
                ad.listener.onRewardVerify(true, ad.request.rewardAmount, ad.request.rewardName, 0, "");
            }
            finish();
        });
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            TapRewardVideoAd.finishShowing(ad.request.requestId);
            if (ad.listener != null) {
                ad.listener.onAdClose();
            }
        }
    }
}
