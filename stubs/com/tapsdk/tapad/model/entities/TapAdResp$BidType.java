// Stand-in for the TapAD SDK's protobuf enum BidType (how an ad was bid), which no registry serves here.
package com.tapsdk.tapad.model.entities;

public enum TapAdResp$BidType {
    BidType_cpm,
    BidType_cpc,
    UNRECOGNIZED
}
