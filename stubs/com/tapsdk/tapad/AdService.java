// Stand-in for the TapAD SDK's ad request sender, which no registry serves here: TapAdLoader sends
// through HttpClient, so it holds nothing.
package com.tapsdk.tapad;

public final class AdService {
}
