// Stand-in for the TapAD SDK's protobuf enum ConnectType, which no registry serves here.
package com.tapsdk.tapad;

// Order matters: the ordinal is the code NetworkUtils.getConnectionType returns ("0".."7").
public enum ConnectType {
    ConnectType_unknown,
    ConnectType_ethernet,
    ConnectType_wifi,
    ConnectType_mobile,
    ConnectType_2G,
    ConnectType_3G,
    ConnectType_4G,
    ConnectType_5G
}
