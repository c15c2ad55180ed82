// Stand-in for the TapAD SDK's registry of video views waiting for Wi-Fi, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoViewRegistry {
    private static final VideoViewRegistry INSTANCE = new VideoViewRegistry();
    public final List<WeakReference<VisibilityListener>> listeners = new CopyOnWriteArrayList<>();
    private boolean watchingWifi;

    public interface VisibilityListener {
        default void onPlaybackResumeRequested() {
            resumePendingAutoPlay();
        }

        default void resumePendingAutoPlay() {
        }
    }

    public static VideoViewRegistry getInstance() {
        INSTANCE.watchWifi();
        return INSTANCE;
    }

    public void unregister(VisibilityListener listener) {
        for (WeakReference<VisibilityListener> ref : listeners) {
            VisibilityListener l = ref.get();
            if (l == null || l == listener) listeners.remove(ref);
        }
    }

    /** Each waiting view is told once and leaves the registry; it registers again if it must wait again. */
    void onWifiAvailable() {
        for (WeakReference<VisibilityListener> ref : listeners) {
            listeners.remove(ref);
            VisibilityListener l = ref.get();
            if (l != null) l.onPlaybackResumeRequested();
        }
    }

    private synchronized void watchWifi() {
        Context context = AppContextHolder.context;
        if (watchingWifi || context == null) return;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest wifi = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            cm.registerNetworkCallback(wifi, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    new Handler(Looper.getMainLooper()).post(VideoViewRegistry.this::onWifiAvailable);
                }
            });
            watchingWifi = true;
        } catch (RuntimeException e) {
            Log.w("TapAdVideoRegistry", "cannot watch Wi-Fi", e);
        }
    }
}
