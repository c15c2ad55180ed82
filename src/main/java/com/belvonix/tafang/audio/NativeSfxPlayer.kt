/*
 * Preloads a fixed set of WAV assets into a SoundPool at construction and plays them by string
 * key. Each load yields a sample id. The load-complete listener closes that sample's descriptor,
 * marks it loaded on status 0 and counts down the pending loads; preloadAll also counts down loads
 * that fail. When the count reaches zero, one warm-up pass plays and stops every loaded sample at
 * near-silent volume. play uses only loaded samples and records the latest stream per key for
 * stop, and after release every public call returns early.
 */
package com.belvonix.tafang.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 游戏原生短音效播放器。
 *
 * 使用 [SoundPool] 播放，最多 [MAX_STREAMS] 路并发。
 */
class NativeSfxPlayer(context: Context) {
    private val appContext = context.applicationContext

    /**
     * Key to sample id from load, stored as soon as the load is queued and before it completes.
     */
    private val sampleIds = ConcurrentHashMap<String, Int>()
    /**
     * Sample ids whose load finished with status 0; play and the warm-up skip all others.
     */
    private val loadedSampleIds = ConcurrentHashMap.newKeySet<Int>()
    /**
     * Latest stream per key; replaying a key overwrites it, so stop(key) halts only the newest
     * stream.
     */
    private val streamIds = ConcurrentHashMap<String, Int>()
    /**
     * Descriptors held open until the listener reports their load done, or until release closes
     * them.
     */
    private val pendingFds = ConcurrentHashMap<Int, AssetFileDescriptor>()
    private val released = AtomicBoolean(false)
    /**
     * Loads not yet finished. It is set to the total before any load starts, so an early
     * completion cannot reach zero while others remain.
     */
    private val pendingLoadCount = AtomicInteger(0)
    private val warmedUp = AtomicBoolean(false)

    private val pool: SoundPool = SoundPool.Builder()
        .setMaxStreams(MAX_STREAMS)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        .build()
        .also { sp ->
            sp.setOnLoadCompleteListener { _, sampleId, status ->
                pendingFds.remove(sampleId)?.let { afd ->
                    try {
                        afd.close()
                    } catch (_: Exception) {
                    }
                }
                // A nonzero status leaves the sample out of loadedSampleIds, so play ignores its
                // key.
                if (status == 0) {
                    loadedSampleIds.add(sampleId)
                } else {
                    Log.w(TAG, "load failed sampleId=$sampleId status=$status")
                }
                if (pendingLoadCount.decrementAndGet() <= 0) {
                    warmUpIfNeeded()
                }
            }
        }

    /**
     * Properties initialize in declaration order, so this runs after pool is built and the
     * listener is in place before any load is queued.
     */
    init {
        preloadAll()
    }

    fun play(
        id: String,
        volume: Float = 1f,
        rate: Float = 1f,
    ) {
        if (released.get()) return
        val key = id.trim()
        if (key.isEmpty()) return
        val sampleId = sampleIds[key] ?: return
        if (sampleId !in loadedSampleIds) return
        // Volume is clamped to 0..1 and zero skips playback, so 1.5 plays at 1.0 and -0.2 plays
        // nothing; rate is clamped to 0.5..2.0.
        val vol = volume.coerceIn(0f, 1f)
        if (vol <= 0f) return
        val playbackRate = rate.coerceIn(MIN_RATE, MAX_RATE)
        try {
            val streamId = pool.play(
                sampleId,
                vol,
                vol,
                1,
                0,
                playbackRate,
            )
            if (streamId != 0) {
                streamIds[key] = streamId
            }
        } catch (e: Exception) {
            Log.w(TAG, "play failed id=$key", e)
        }
    }

    /**
     * A null or blank id stops every remembered stream and clears the map; otherwise only that
     * key's latest stream is stopped and dropped.
     */
    fun stop(id: String? = null) {
        if (released.get()) return
        try {
            val key = id?.trim().orEmpty()
            if (key.isEmpty()) {
                streamIds.values.forEach { streamId ->
                    try {
                        pool.stop(streamId)
                    } catch (_: Exception) {
                    }
                }
                streamIds.clear()
            } else {
                streamIds.remove(key)?.let { pool.stop(it) }
            }
        } catch (e: Exception) {
            Log.w(TAG, "stop failed id=$id", e)
        }
    }

    fun autoPause() {
        if (released.get()) return
        try {
            pool.autoPause()
        } catch (e: Exception) {
            Log.w(TAG, "autoPause failed", e)
        }
    }

    fun autoResume() {
        if (released.get()) return
        try {
            pool.autoResume()
        } catch (e: Exception) {
            Log.w(TAG, "autoResume failed", e)
        }
    }

    fun release() {
        // compareAndSet lets only the first call tear down; every public method checks released
        // first.
        if (!released.compareAndSet(false, true)) return
        try {
            // The listener is detached first, so descriptors still pending are closed below rather
            // than by a callback.
            pool.setOnLoadCompleteListener(null)
            pool.release()
        } catch (e: Exception) {
            Log.w(TAG, "release failed", e)
        }
        pendingFds.values.forEach { afd ->
            try {
                afd.close()
            } catch (_: Exception) {
            }
        }
        pendingFds.clear()
        sampleIds.clear()
        loadedSampleIds.clear()
        streamIds.clear()
    }

    private fun preloadAll() {
        val assets = appContext.assets
        val entries = SOUND_FILES.entries.toList()
        pendingLoadCount.set(entries.size)
        entries.forEach { (id, fileName) ->
            val assetPath = "$ASSET_DIR/$fileName"
            try {
                val afd = assets.openFd(assetPath)
                val sampleId = pool.load(afd, 1)
                // A sample id of 0 is never recorded, so its descriptor is closed and the pending
                // count is decremented right here.
                if (sampleId != 0) {
                    sampleIds[id] = sampleId
                    pendingFds[sampleId] = afd
                } else {
                    Log.w(TAG, "load returned 0 for $assetPath")
                    try {
                        afd.close()
                    } catch (_: Exception) {
                    }
                    if (pendingLoadCount.decrementAndGet() <= 0) {
                        warmUpIfNeeded()
                    }
                }
            } catch (e: Exception) {
                // A missing or unreadable asset still counts as finished, so it cannot hold back
                // the warm-up.
                Log.w(TAG, "preload failed: $assetPath", e)
                if (pendingLoadCount.decrementAndGet() <= 0) {
                    warmUpIfNeeded()
                }
            }
        }
    }

    /**
     * warmedUp ensures this runs at most once, even if several callers decrement the count to zero
     * or below.
     */
    private fun warmUpIfNeeded() {
        if (released.get() || !warmedUp.compareAndSet(false, true)) return
        SOUND_FILES.keys.forEach { id ->
            val sampleId = sampleIds[id] ?: return@forEach
            if (sampleId !in loadedSampleIds) return@forEach
            try {
                val streamId = pool.play(sampleId, WARMUP_VOLUME, WARMUP_VOLUME, 1, 0, 1f)
                if (streamId != 0) {
                    pool.stop(streamId)
                }
            } catch (e: Exception) {
                Log.w(TAG, "warm-up failed id=$id", e)
            }
        }
    }

    companion object {
        private const val TAG = "NativeSfxPlayer"
        private const val ASSET_DIR = "game/audio"
        private const val MAX_STREAMS = 8
        private const val MIN_RATE = 0.5f
        private const val MAX_RATE = 2.0f
        private const val WARMUP_VOLUME = 0.001f

        /**
         * Key to file under game/audio; its keys are the ids play accepts, and its order is the
         * warm-up order.
         */
        val SOUND_FILES =
            mapOf(
                "click" to "dianji.wav",
                "feijian" to "feijian.wav",
                "jizhong" to "jizhong.wav",
                "success" to "success.wav",
                "failed" to "failed.wav",
            )
    }
}
