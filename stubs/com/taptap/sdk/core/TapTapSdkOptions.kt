// Stand-in for the TapTap SDK's init options (com.taptap.sdk.core), which no registry serves here.
package com.taptap.sdk.core

class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int,
) {
    var screenOrientation: Int = 0
    var enableLog: Boolean = false
}
