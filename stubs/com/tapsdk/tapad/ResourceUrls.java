// Stand-in for the TapAD SDK's resource URL constants, which no registry serves here.
package com.tapsdk.tapad;

public class ResourceUrls {
    // Reserved .invalid host: the stand-in never reaches a network.
    public static final String CDN_HOST = "https://tapad-cdn.invalid";
    public static String baseUrl = "";

    public static String build(String host, String path) {
        String h = host == null ? "" : host;
        while (h.endsWith("/")) {
            h = h.substring(0, h.length() - 1);
        }
        String p = path == null ? "" : path;
        if (!p.isEmpty() && !p.startsWith("/")) {
            p = "/" + p;
        }
        return h + p;
    }
}
