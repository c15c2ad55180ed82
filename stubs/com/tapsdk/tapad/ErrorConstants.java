// Stand-in for the TapAD SDK's error constants, which no registry serves here.
package com.tapsdk.tapad;

public final class ErrorConstants {

    public static final int DEFAULT_ERROR_CODE = 100000;

    private ErrorConstants() {
    }
}
