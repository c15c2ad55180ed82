// Stand-in for the TapAD SDK's internal error types, which no registry serves here.
package com.tapsdk.tapad;

public enum ErrorType {
    FAIL_TO_GET_AD_INFO,
    MEDIA_PLAYER_FAIL_TO_SET_VOLUME_VISIBILITY,
    FAIL_TO_GET_INSTALL_FILE_URI
}
