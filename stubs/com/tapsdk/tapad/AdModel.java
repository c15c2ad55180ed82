// Stand-in for the TapAD SDK's protobuf enum AdModel, which no registry serves here.
package com.tapsdk.tapad;

public enum AdModel {
    ADmodel_default,
    ADModel_intelligence_advertisement_Off
}
