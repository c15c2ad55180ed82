// Stand-in for the TapAD SDK's internal error kinds, which no registry serves here.
package com.tapsdk.tapad;

public enum SdkError {
    FAIL_TO_GET_PACKAGE_NAME
}
