// Stand-in for the TapAD SDK's overlay over the ad material, which no registry serves here.
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

public class AdOverlay {
    public interface Listener {
        void onDismissed(AdOverlay overlay);
    }

    public interface ClickHandler {
        /** Returns true when the click was handled, which closes the overlay. */
        boolean onClick();
    }

    private final Builder builder;
    private View overlayView;

    AdOverlay(Builder builder) {
        this.builder = builder;
    }

    public AdOverlay show() {
        ViewGroup anchor = builder.anchorView;
        if (anchor == null || overlayView != null) return this;
        Activity activity = builder.activity;
        AdInfo adInfo = builder.adInfo;
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xCC000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView action = new TextView(activity);
        action.setText(adInfo != null && !TextUtils.isEmpty(adInfo.btnName)
                ? adInfo.btnName : activity.getString(R.string.tapad_banner_download));
        action.setTextColor(Color.WHITE);
        action.setPadding(24, 16, 24, 16);
        action.setOnClickListener(v -> {
            if (builder.clickHandler != null && builder.clickHandler.onClick()) dismiss();
        });
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(v -> dismiss());
        bar.addView(action, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(close);
        anchor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlayView = bar;
        Log.d("TapAdOverlay", "shown in scene " + builder.scene);
        return this;
    }

    public void dismiss() {
        if (overlayView == null) return;
        ViewParent parent = overlayView.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(overlayView);
        overlayView = null;
        if (builder.overlayListener != null) builder.overlayListener.onDismissed(this);
    }

    public static class Builder {
        final Activity activity;
        public String scene;
        public AdInfo adInfo;
        public ViewGroup anchorView;
        public Listener overlayListener;
        public ClickHandler clickHandler;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdOverlay build() {
            return new AdOverlay(this);
        }
    }
}
