/*
 * Decodes the splash_bg drawable once, scaled to about screen width in RGB_565, and caches it for
 * get(). warmUp checks a volatile field before and inside the lock. If decoding fails nothing is
 * cached, so a later warmUp tries again. clear recycles the bitmap, so one taken from get() must
 * not be drawn after clear.
 */
package com.belvonix.tafang

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.math.max

object SplashBitmap {
    @Volatile private var cached: Bitmap? = null

    fun get(): Bitmap? = cached

    fun warmUp(context: Context) {
        if (cached != null) return
        synchronized(this) {
            if (cached != null) return
            val app = context.applicationContext
            val decoded = decode(app) ?: return
            cached = decoded
        }
    }

    private fun decode(context: Context): Bitmap? {
        val resources = context.resources
        // Screen width is clamped to 720..1440 px; a 600 px screen targets 720.
        val targetWidth = decodeWidth(context).coerceIn(720, 1440)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only the image size, with no pixel memory.
        BitmapFactory.decodeResource(resources, R.drawable.splash_bg, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val opts = BitmapFactory.Options().apply {
            inSampleSize = sampleSizeFor(bounds.outWidth, targetWidth)
            // RGB_565 uses 2 bytes per pixel and drops alpha.
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        return BitmapFactory.decodeResource(resources, R.drawable.splash_bg, opts)
    }

    private fun decodeWidth(context: Context): Int {
        val configured = context.resources.displayMetrics.widthPixels.takeIf { it > 0 }
        // Falls back to the system display width, then to 1080.
        return configured ?: Resources.getSystem().displayMetrics.widthPixels.takeIf { it > 0 } ?: 1080
    }

    private fun sampleSizeFor(sourceWidth: Int, targetWidth: Int): Int {
        var sample = 1
        // Doubles while the halved width still reaches the target. With source 4000 and target
        // 1080, 2000 passes, giving 2, and 1000 stops it, so the result is 2.
        while (sourceWidth / (sample * 2) >= targetWidth) {
            sample *= 2
        }
        return max(1, sample)
    }

    fun clear() {
        synchronized(this) {
            cached?.recycle()
            cached = null
        }
    }
}
