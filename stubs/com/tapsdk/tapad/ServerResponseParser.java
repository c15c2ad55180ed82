// Stand-in for the TapAD SDK's parser of error answers from its ad server, which no registry serves here.
package com.tapsdk.tapad;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponseParser {

    private ServerResponseParser() {
    }

    // Reads code and message from the body's "data" object, or from the top level without one; a
    // missing code is -1 and a missing message null. A body that is not JSON throws.
    public static Pair<Integer, String> parse(ServerException e) throws JSONException {
        JSONObject root = new JSONObject(e.responseBody);
        JSONObject source = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
        int code = source.has("code") ? source.optInt("code", -1) : -1;
        String message = source.optString("error_description", source.optString("msg", ""));
        return Pair.create(code, message.isEmpty() ? null : message);
    }
}
