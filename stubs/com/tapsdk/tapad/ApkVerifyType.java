// Stand-in for the TapAD SDK's protobuf enum ApkVerifyType, which no registry serves here.
package com.tapsdk.tapad;

public enum ApkVerifyType {
    ApkVerifyType_default,
    ApkVerifyType_not_verify,
    UNRECOGNIZED
}
