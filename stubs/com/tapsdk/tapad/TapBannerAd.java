// Stand-in for the TapAD SDK's banner ad, which no registry serves here: a plain view with a close
// control; it reports a show each time it is attached to a window.
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TapBannerAd {

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private final FrameLayout bannerView;
    private BannerInteractionListener listener;

    TapBannerAd(Context context) {
        bannerView = new FrameLayout(context);
        bannerView.setBackgroundColor(Color.parseColor("#FFF0F5F9"));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.parseColor("#FF2A3F48"));
        bannerView.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#FF2A3F48"));
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        bannerView.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        listener = null;
        ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent != null) {
            parent.removeView(bannerView);
        }
    }
}
