// Stand-in for the TapTap SDK's signed-in account (com.taptap.sdk.login), which no registry serves here.
package com.taptap.sdk.login

class TapTapAccount(
    val openId: String,
    val unionId: String,
    val name: String,
    val avatar: String,
)
