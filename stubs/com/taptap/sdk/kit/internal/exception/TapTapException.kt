// Stand-in for the TapTap SDK's error type, which no registry serves here.
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String) : Exception(message)
