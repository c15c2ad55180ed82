/*
 * Robolectric tests of the asset handler that serves the game from the app's assets. They cover
 * path handling, null for missing or dot-segment paths, content type and charset by file ending,
 * and injection of the fit-real-screen flag script into HTML. Pages and audio files are read back
 * as streams and compared with the raw assets.
 */
package com.belvonix.tafang.webview

import androidx.test.core.app.ApplicationProvider
import com.belvonix.tafang.webview.GameAssetsPathHandler.Companion.charsetFor
import com.belvonix.tafang.webview.GameAssetsPathHandler.Companion.contentTypeFor
import com.belvonix.tafang.webview.GameAssetsPathHandler.Companion.ensureFitRealScreenFlag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameAssetsPathHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The handler reads from the application context's assets.
     */
    private val handler = GameAssetsPathHandler(context)

    @Test
    fun servesGameFilesWithTheFitFlagAfterBody() {
        val page = handler.handle("index.html")!!
        assertEquals("text/html", page.mimeType)
        assertEquals("utf-8", page.encoding)
        val html = page.data.bufferedReader().readText()
        assertTrue(html.contains("<body>\n  <script>window.__TAFANG_H5_FIT_REAL_SCREEN__ = true;</script>"))
        assertTrue(html.contains("<h1>塔防</h1>"))
        assertEquals(html, handler.handle("")!!.data.bufferedReader().readText())
        val wav = handler.handle("/audio//success.wav")!!
        assertEquals("audio/wav", wav.mimeType)
        assertNull(wav.encoding)
        assertArrayEquals(context.assets.open("game/audio/success.wav").readBytes(), wav.data.readBytes())
        assertNull(handler.handle("missing.js"))
    }

    @Test
    fun refusesDotSegments() {
        assertNull(handler.handle("../AndroidManifest.xml"))
        assertNull(handler.handle("audio/../../index.html"))
        assertNull(handler.handle("./index.html"))
        assertEquals("game/js/app.js", GameAssetsPathHandler.resolveAssetPath("/js/app.js"))
    }

    @Test
    fun typesAndCharsetsFollowTheFileEnding() {
        mapOf(
            "a.html" to "text/html", "a.JS" to "application/javascript", "a.map" to "application/json",
            "a.json" to "application/json", "a.plist" to "application/xml", "a.png" to "image/png",
            "a.jpg" to "image/jpeg", "a.jpeg" to "image/jpeg", "a.gif" to "image/gif", "a.aac" to "audio/aac",
            "a.mp3" to "audio/mpeg", "a.wav" to "audio/wav", "a.css" to "text/css",
            "a.bin" to "application/octet-stream", "json" to "application/octet-stream",
        ).forEach { (name, type) -> assertEquals(name, type, contentTypeFor(name)) }
        listOf("a.html", "a.js", "a.map", "a.json", "a.plist", "a.css").forEach { assertEquals(it, "utf-8", charsetFor(it)) }
        listOf("a.png", "a.mp3", "a.wav", "a.bin").forEach { assertNull(it, charsetFor(it)) }
    }

    @Test
    fun fitFlagGoesFirstWithoutBodyAndOnlyOnce() {
        val script = "<script>window.__TAFANG_H5_FIT_REAL_SCREEN__ = true;</script>"
        assertEquals("$script\n<p>x</p>", ensureFitRealScreenFlag("<p>x</p>"))
        assertEquals("<BODY class=\"g\">\n  $script</BODY>", ensureFitRealScreenFlag("<BODY class=\"g\"></BODY>"))
        val flagged = ensureFitRealScreenFlag("<body></body>")
        assertEquals(flagged, ensureFitRealScreenFlag(flagged))
    }
}
