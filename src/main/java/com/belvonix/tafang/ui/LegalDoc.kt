/*
 * Pairs each legal document with its display title and its body text from LegalText.
 */
package com.belvonix.tafang.ui

/** 法律文档类型及其标题与正文。 */
enum class LegalDoc(
    val title: String,
    val body: String,
) {
    USER_AGREEMENT("用户协议", LegalText.USER_AGREEMENT),
    PRIVACY_POLICY("隐私政策", LegalText.PRIVACY_POLICY),
}
