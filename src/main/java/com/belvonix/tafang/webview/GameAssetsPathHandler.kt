/*
 * Answers WebViewAssetLoader requests by mapping each request path into the assets game folder and
 * returning the file with a MIME type and charset chosen from its extension. Paths with "." or
 * ".." segments, and files that fail to open, yield null, so the request goes unhandled. An
 * index.html file is read whole as UTF-8, has a flag script injected, and is served from memory;
 * other files stream straight from the asset.
 */
package com.belvonix.tafang.webview

import android.content.Context
import android.content.res.AssetManager
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader
import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * Serves bundled H5 game files from the app assets under `game/`.
 */
class GameAssetsPathHandler(context: Context) : WebViewAssetLoader.PathHandler {

    private val assets: AssetManager = context.applicationContext.assets

    override fun handle(path: String): WebResourceResponse? {
        val resolved = resolveAssetPath(path) ?: return null
        return try {
            // The suffix match ignores case, so a nested game/sub/INDEX.html is patched too.
            val stream = if (resolved.endsWith("index.html", ignoreCase = true)) {
                val html = assets.open(resolved).bufferedReader(Charsets.UTF_8).use { it.readText() }
                val patched = ensureFitRealScreenFlag(html)
                ByteArrayInputStream(patched.toByteArray(Charsets.UTF_8))
            } else {
                assets.open(resolved)
            }
            WebResourceResponse(
                contentTypeFor(resolved),
                charsetFor(resolved),
                stream
            )
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        private const val ASSET_ROOT = "game"

        /**
         * This is the global name the injected script sets, so finding it in the page means the
         * flag is already present.
         */
        private const val FIT_REAL_SCREEN_MARKER = "__TAFANG_H5_FIT_REAL_SCREEN__"
        private const val FIT_REAL_SCREEN_SCRIPT =
            "<script>window.__TAFANG_H5_FIT_REAL_SCREEN__ = true;</script>"

        /**
         * Examples: "/" becomes game/index.html, "/js//a.js" becomes game/js/a.js, and "/img/../x"
         * returns null.
         */
        fun resolveAssetPath(rawPath: String): String? {
            val decoded = rawPath.trimStart('/')
            val relative = if (decoded.isEmpty()) "index.html" else decoded
            val segments = relative.split('/').filter { it.isNotEmpty() }
            // Rejecting dot segments keeps every resolved key under the game folder.
            if (segments.any { it == ".." || it == "." }) return null
            return "$ASSET_ROOT/${segments.joinToString("/")}"
        }

        /**
         * Matching ignores case, so LOGO.PNG gives image/png; unknown extensions fall back to a
         * generic binary type.
         */
        fun contentTypeFor(assetKey: String): String {
            val lower = assetKey.lowercase()
            return when {
                lower.endsWith(".html") -> "text/html"
                lower.endsWith(".js") -> "application/javascript"
                lower.endsWith(".map") || lower.endsWith(".json") -> "application/json"
                lower.endsWith(".plist") -> "application/xml"
                lower.endsWith(".png") -> "image/png"
                lower.endsWith(".jpg") || lower.endsWith(".jpeg") -> "image/jpeg"
                lower.endsWith(".gif") -> "image/gif"
                lower.endsWith(".aac") -> "audio/aac"
                lower.endsWith(".mp3") -> "audio/mpeg"
                lower.endsWith(".wav") -> "audio/wav"
                lower.endsWith(".css") -> "text/css"
                else -> "application/octet-stream"
            }
        }

        /**
         * Only the text formats get utf-8; binary files get no charset.
         */
        fun charsetFor(assetKey: String): String? {
            val lower = assetKey.lowercase()
            return when {
                lower.endsWith(".html") || lower.endsWith(".js") || lower.endsWith(".map") ||
                    lower.endsWith(".json") || lower.endsWith(".plist") || lower.endsWith(".css") -> "utf-8"
                else -> null
            }
        }

        /**
         * Inserts the fit-real-screen flag script right after the opening body tag,
         * or at the top of the document when there is no body tag.
         */
        fun ensureFitRealScreenFlag(html: String): String {
            if (html.contains(FIT_REAL_SCREEN_MARKER)) return html
            // Matches the first opening body tag in any case, with its attributes; the script is
            // placed on a new line right after it.
            val bodyMatch = Regex("""(?i)<body[^>]*>""").find(html)
                ?: return "$FIT_REAL_SCREEN_SCRIPT\n$html"
            return html.replaceRange(
                bodyMatch.range,
                "${bodyMatch.value}\n  $FIT_REAL_SCREEN_SCRIPT"
            )
        }
    }
}
