// Stand-in for the TapAD SDK's HTTP client factory, which no registry serves here.
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpClientFactory {

    public static final class Holder {
        public static final HttpClientFactory INSTANCE = new HttpClientFactory();
    }

    private final Map<String, HttpClient> clients = new ConcurrentHashMap<>();

    public HttpClient getClient(String name) {
        return clients.computeIfAbsent(name, HttpClient::new);
    }
}
