// Stand-in for the TapAD SDK's player state helper, which no registry serves here.
package com.tapsdk.tapad;

public final class PlayerStateUtil {
    private PlayerStateUtil() {
    }

    public static boolean isState(int current, int expected) {
        return current == expected;
    }
}
