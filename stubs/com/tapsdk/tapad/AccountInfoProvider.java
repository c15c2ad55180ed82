// Stand-in for the TapAD SDK's reader of the signed-in TapTap account, which no registry serves here.
package com.tapsdk.tapad;

import org.json.JSONObject;

public final class AccountInfoProvider {

    private AccountInfoProvider() {
    }

    // {"openid": ...} of the TapTap login SDK's current account when that SDK is present and a player
    // is signed in, otherwise "{}". The login SDK is optional, so it is reached by reflection.
    public static String getAccountJson() {
        JSONObject account = new JSONObject();
        try {
            Class<?> login = Class.forName("com.taptap.sdk.login.TapTapLogin");
            Object current = login.getMethod("getCurrentTapAccount").invoke(login.getField("INSTANCE").get(null));
            if (current != null) {
                account.put("openid", current.getClass().getMethod("getOpenId").invoke(current));
            }
        } catch (Exception ignored) {
        }
        return account.toString();
    }
}
