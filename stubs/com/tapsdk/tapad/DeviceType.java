// Stand-in for the TapAD SDK's protobuf enum DeviceType, which no registry serves here.
package com.tapsdk.tapad;

public enum DeviceType {
    DeviceType_mobile,
    DeviceType_pad
}
