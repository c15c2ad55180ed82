// Stand-in for the TapAD SDK's HTTP client, an ad service that no registry serves here: it logs what
// it would send and never opens a socket, so a call that needs the server's answer fails.
package com.tapsdk.tapad;

import android.util.Base64;
import android.util.Log;

import com.tapsdk.tapad.model.entities.TapAdReq$BidRequest;
import com.tapsdk.tapad.model.entities.TapAdResp$BidResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.json.JSONObject;

public final class HttpClient {

    private static final String TAG = "TapAdHttp";
    private static final String BID_PATH = "/bid/adn_sdk/api_v2";

    public final String name;

    HttpClient(String name) {
        this.name = name;
    }

    // Fire and forget: the body is logged, no answer is awaited.
    public void postJson(PreloadParser parser, String path, Map<String, String> params, Map<String, String> headers,
                         JSONObject body) {
        Log.i(TAG, name + " POST " + path + " params=" + params + " headers=" + headers + " body=" + body + " (not sent)");
    }

    // Logs the encoded bid request, then fails: there is no ad server to answer it.
    public TapAdResp$BidResponse postBidRequest(Map<String, String> params, Map<String, String> headers,
                                               TapAdReq$BidRequest body) {
        Log.i(TAG, name + " POST " + BID_PATH + " params=" + params + " headers=" + headers + " body(base64)="
                + (body == null ? "" : Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP)) + " (not sent)");
        throw new UncheckedIOException(new IOException("no ad server is reachable: POST " + BID_PATH + " was not sent"));
    }
}
