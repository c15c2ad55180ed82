// Stand-in for the TapTap SDK core (com.taptap.sdk.core), which no registry serves here: it keeps
// the options and the application context for the login and review stand-ins, and reaches no server.
package com.taptap.sdk.core

import android.content.Context
import android.util.Log

object TapTapSdk {
    @Volatile
    internal var context: Context? = null
        private set

    @Volatile
    internal var options: TapTapSdkOptions? = null
        private set

    fun init(context: Context, options: TapTapSdkOptions) {
        this.context = context.applicationContext
        this.options = options
        if (options.enableLog) Log.d("TapTapSdk", "init clientId=${options.clientId}")
    }
}
