// Stand-in for the TapAD SDK's ad load callback, which no registry serves here: TapAdLoader only tells
// a call with a callback (failures throw) from one without (failures give an empty list).
package com.tapsdk.tapad;

public interface AdLoadCallback {
}
