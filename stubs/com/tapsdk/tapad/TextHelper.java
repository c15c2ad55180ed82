// Stand-in for the TapAD SDK's text helper, which no registry serves here.
package com.tapsdk.tapad;

public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
