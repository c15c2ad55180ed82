// Stand-in for TapTap review (com.taptap.sdk.review), which no registry serves here: it hands a
// view intent for the app's review page to the system, and throws when that can't be done.
package com.taptap.sdk.review

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.core.TapTapSdk

object TapTapReview {
    fun openReview() {
        val context = checkNotNull(TapTapSdk.context) { "TapTap SDK is not initialized" }
        val clientId = TapTapSdk.options?.clientId.orEmpty()
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.cn/review?client_id=$clientId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
