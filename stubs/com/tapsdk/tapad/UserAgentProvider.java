// Stand-in for the TapAD SDK's user-agent provider, which no registry serves here.
package com.tapsdk.tapad;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserAgentProvider {

    public static final List<String> knownUserAgents = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final UserAgentProvider INSTANCE = new UserAgentProvider();
    }

    // Learns the system HTTP agent once.
    public void init() {
        String agent = System.getProperty("http.agent");
        if (knownUserAgents.isEmpty() && !TextUtils.isEmpty(agent)) {
            knownUserAgents.add(agent);
        }
    }

    public String getUserAgent(String url) {
        return isSupported(url) && !knownUserAgents.isEmpty() ? knownUserAgents.get(0) : "";
    }

    public static boolean isSupported(String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }
}
