/*
 * Exercises TapAdLoader's cache of track ids, the filtering of bid-response ads against it,
 * request-context creation, and what loadAds does when a load fails. The SDK is initialised before
 * each test with media 1001, and requests target space 2002. The asserts show cached ids kept per
 * space: another space reads none, and clearCache takes the key that buildSplashMapKey makes from
 * media and space ids.
 */
package com.tapsdk.tapad

import androidx.test.core.app.ApplicationProvider
import com.tapsdk.tapad.model.entities.AdInfo
import com.tapsdk.tapad.model.entities.`TapAdResp$BidResponse`
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapAdLoaderTest {
    private val config = TapAdConfig.Builder().withMediaId(1001L).withMediaKey("key").build()
    private val request = AdRequest.Builder().withSpaceId(2002L).build()

    @Before
    fun initSdk() = TapAdSdk.init(ApplicationProvider.getApplicationContext(), config)

    @Test
    fun trackIdCacheRoundTripsPerSpaceWithinItsLimits() {
        val loader = TapAdLoader()
        // The duplicate t1 collapses; the read-back is compared as a set, so the test fixes
        // neither order nor how duplicates are stored.
        loader.cacheTrackIds(arrayListOf("t1", "t2", "t1"), request, config)
        assertEquals(setOf("t1", "t2"), loader.getCachedTrackIds(request, config).toSet())
        val otherSpace = AdRequest.Builder().withSpaceId(2003L).build()
        assertEquals(0, loader.getCachedTrackIds(otherSpace, config).size)
        // Caching an empty list replaces the earlier ids instead of leaving them.
        loader.cacheTrackIds(arrayListOf<String>(), request, config)
        assertArrayEquals(arrayOf<String>(), loader.getCachedTrackIds(request, config))
        // 20,000 ids are more than the cache keeps; the test expects a leading run of them to
        // survive, in order from the first.
        val ids = (1..20_000).map { "track-$it" }
        loader.cacheTrackIds(ArrayList(ids), request, config)
        val kept = loader.getCachedTrackIds(request, config).toSet()
        assertEquals(ids.take(kept.size).toSet(), kept)
        // Trimming is expected to stop only where one more id would push the list's text, as
        // List.toString writes it, past 131,072 characters.
        assertTrue(ids.take(kept.size + 1).joinToString(", ", "[", "]").length > 131_072)
        loader.cacheTrackIds(arrayListOf("t9"), request, config)
        // Caching t9 first proves clearCache removes a present entry rather than finding an empty
        // one.
        loader.clearCache(TapAdLoader.buildSplashMapKey(config.mMediaId, request.spaceId))
        assertEquals(0, loader.getCachedTrackIds(request, config).size)
    }

    @Test
    fun adInfoListKeepsTheUnexpiredAdsWhoseTrackIdsAreCached() {
        val loader = TapAdLoader()
        // Expiry is in Unix seconds, 600 seconds ahead, so both ads are unexpired and only the
        // cache decides: t1 is cached, t2 is not.
        val expires = System.currentTimeMillis() / 1000 + 600
        val response = `TapAdResp$BidResponse`.parseFrom(
            pb(3 to "req-1", 5 to pb(1 to "t1", 2 to expires), 5 to pb(1 to "t2", 2 to expires), 8 to "trace-1"),
        )
        loader.cacheTrackIds(arrayListOf("t1"), request, config)
        val ads = loader.buildAdInfoList(response.adsList, request, config, response)
        assertEquals(listOf("t1"), ads.map { (it as AdInfo).trackId })
    }

    @Test
    fun requestContextSnapshotsTheMediaAndBindsTheExperimentContext() {
        // The context copies the media id from the config and is registered with EventTracker
        // under the request's id.
        val context = TapAdLoader.createRequestContext(request, config)
        assertEquals(1001L, context.mediaId)
        assertNotNull(EventTracker.getInstance().getRequestContext(request.requestId))
        // Null request and config give media id 0 instead of throwing.
        assertEquals(0L, TapAdLoader.createRequestContext(null, null).mediaId)
    }

    @Test
    fun aFailedLoadBecomesAnAdRequestExceptionOrAnEmptyList() {
        // Without a callback, a failed load is reported as an empty list.
        assertTrue(TapAdLoader.loadAds(request, config, AdType.InterstitialAd, null).isEmpty())
        try {
            // With a callback, the same failure is thrown as AdRequestException carrying the
            // request id and code 102001.
            TapAdLoader.loadAds(request, config, AdType.InterstitialAd, object : AdLoadCallback {})
            throw AssertionError("AdRequestException expected")
        } catch (e: AdRequestException) {
            assertEquals(request.requestId, e.requestId)
            assertEquals(102001, e.code)
        }
    }
}
