// Stand-in for TapTap login (com.taptap.sdk.login), a sign-in service that no registry serves here.
// It asks the player in a plain dialog instead of the TapTap app and keeps the account it makes in
// SharedPreferences; it reaches no server.
package com.taptap.sdk.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import java.util.UUID

object TapTapLogin {
    private const val PREFS = "taptap_stub_account"

    fun getCurrentTapAccount(): TapTapAccount? {
        val prefs = TapTapSdk.context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return null
        val openId = prefs.getString("openId", null) ?: return null
        return TapTapAccount(
            openId = openId,
            unionId = prefs.getString("unionId", "").orEmpty(),
            name = prefs.getString("name", "").orEmpty(),
            avatar = prefs.getString("avatar", "").orEmpty(),
        )
    }

    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        val context = TapTapSdk.context
        if (context == null) {
            callback.onFail(TapTapException("TapTap SDK is not initialized"))
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("TapTap 授权登录")
            .setMessage("授权范围：${scopes.joinToString()}")
            .setPositiveButton("授权") { _, _ -> callback.onSuccess(authorize(context)) }
            .setNegativeButton("取消") { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }

    private fun authorize(context: Context): TapTapAccount {
        // Each authorization makes new random ids, so every login here yields a different account,
        // whereas TapTap gives the same user the same ids for the same app.
        val openId = UUID.randomUUID().toString()
        val account = TapTapAccount(openId, UUID.randomUUID().toString(), "玩家" + openId.take(4), "")
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("openId", account.openId)
            .putString("unionId", account.unionId)
            .putString("name", account.name)
            .putString("avatar", account.avatar)
            .apply()
        return account
    }
}
