// Stand-in for the TapAD SDK's second internal error enum, which no registry serves here.
package com.tapsdk.tapad;

public enum ErrorCode2 {
    FAIL_TO_GET_INSTALL_FILE_URI
}
