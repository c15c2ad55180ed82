/*
 * Checks the ad models read from protobuf bytes made by pb: BidResponse parsing and its refusal of
 * truncated bytes, AdInfo built from an AdObject and carried through a Parcel, and how AdException
 * derives its code, message and server error. Field numbers are the wire tags; the asserts show
 * that in a response 3 is the request id, 5 a repeated ad and 9 the bid status, and that in an ad
 * 1 is the track id and 7 the app message.
 */
package com.tapsdk.tapad

import android.os.Parcel
import com.tapsdk.tapad.exceptions.AdException
import com.tapsdk.tapad.model.entities.AdInfo
import com.tapsdk.tapad.model.entities.TrackBackData
import com.tapsdk.tapad.model.entities.`TapAdResp$BidResponse`
import com.tapsdk.tapad.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    @Test
    fun bidResponseIsReadFromTheWireAndBadBytesAreRefused() {
        // In the app message, 3 is read as the package name and 15 as the file size; field 2 is
        // not asserted.
        val app = pb(2 to "剑仙", 3 to "com.example.sword", 15 to 2048)
        // Field 5 appears twice, so the response holds two ads and adsCount is 2.
        val response = `TapAdResp$BidResponse`.parseFrom(
            pb(1 to 0, 3 to "req-9", 5 to pb(1 to "t1", 7 to app), 5 to pb(1 to "t2"), 8 to "trace-9", 9 to 1),
        )
        assertEquals("req-9", response.requestId)
        assertEquals(2, response.adsCount)
        assertEquals(1, response.bidStatus)
        val info = AdInfo(response.adsList[0] as com.tapsdk.tapad.model.entities.`TapAdResp$AdObject`, TrackBackData(1L, "req-9", "trace-9"))
        assertEquals("t1", info.trackId)
        assertEquals("com.example.sword", info.appInfo.packageName)
        assertEquals(2048L, info.appInfo.fileSize)
        // The second ad has no field 7, so its appInfo is null rather than an empty object.
        assertNull(AdInfo(response.adsList[1] as com.tapsdk.tapad.model.entities.`TapAdResp$AdObject`, null).appInfo)
        // 0x2A is what pb writes as the tag of field 5 with a length (5 shl 3 or 2); the length 5
        // then promises more bytes than the single one that follows, so parsing must fail.
        assertThrowsInvalid { `TapAdResp$BidResponse`.parseFrom(byteArrayOf(0x2A, 0x05, 0x01)) }
    }

    @Test
    fun adInfoSurvivesAParcelRoundTrip() {
        // The helper prepends track id track-1; here 20 becomes the button name and 9 the view
        // monitor URL. Both field 21 and the helper's TrackBackData use 77, so the spaceId assert
        // holds whichever of them AdInfo reads.
        val info = adInfo(7 to pb(3 to "com.example.sword"), 20 to "下载", 21 to 77, 9 to "https://m.invalid/v")
        // Binding a request context here lets the round trip be checked for originLoadRequestId.
        info.bindExperimentRequestContext(ExperimentRequestContext.DEFAULT, "req-1")
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // writeToParcel leaves the position at the end of what it wrote; it must be rewound before
        // reading back.
        parcel.setDataPosition(0)
        val copy = AdInfo.CREATOR.createFromParcel(parcel)
        assertEquals("track-1", copy.trackId)
        assertEquals("下载", copy.btnName)
        assertEquals(77L, copy.spaceId)
        assertEquals("com.example.sword", copy.appInfo.packageName)
        assertEquals(listOf("https://m.invalid/v"), copy.viewMonitorUrls)
        assertEquals(info.trackBackData.data, copy.trackBackData.data)
        assertEquals("req-1", copy.originLoadRequestId)
    }

    @Test
    fun adExceptionCarriesCodesMessagesAndServerErrors() {
        // A null message falls back to the ErrorCode text; the assert shows 103002 maps to
        // NO_FILL. A given message wins, as the next line checks.
        assertEquals(ErrorCode.NO_FILL.message, AdException(103002, null).message)
        assertEquals("自定义", AdException(103002, "自定义").message)
        // Wrapping a plain throwable gives the default code, the throwable's own message, and a
        // detail naming its class.
        val other = AdException(IllegalStateException("boom"))
        assertEquals(ErrorConstants.DEFAULT_ERROR_CODE, other.code)
        assertEquals("boom", other.message)
        assertTrue(other.detail.contains("IllegalStateException"))
        // The body repeats code and msg at top level and under data; the asserts show
        // serverMessage taken from error_description and extra read as nested maps.
        val body = """{"code":40012,"msg":"bad media","data":{"code":40012,"msg":"bad media","error_description":"媒体未注册","extra":{"retry":{"after":5}}}}"""
        // The session id " sess-1 " is expected back trimmed, and the code comes from the body
        // (40012), not the HTTP status 400.
        val server = AdException(ServerException(400, "Bad Request", body, TrackBackData(1L, " sess-1 ", "trace-1")))
        assertEquals(40012, server.code)
        assertEquals(body, server.detail)
        assertEquals("sess-1", server.sessionId)
        assertEquals(40012, server.serverError.serverCode)
        assertEquals("媒体未注册", server.serverError.serverMessage)
        // Nested JSON numbers arrive as Int, so the map compares equal to mapOf("after" to 5).
        assertEquals(mapOf("after" to 5), server.serverError.extra!!["retry"])
        // For a body that isn't JSON, serverCode falls back to the HTTP status 502 and extra stays
        // null.
        val unreadable = AdException(ServerException(502, "Bad Gateway", "<html>", null))
        assertEquals(502, unreadable.serverError.serverCode)
        assertNull(unreadable.serverError.extra)
    }

    /**
     * Returns only when the block throws InvalidProtocolBufferException; other exceptions
     * propagate, and a block that completes fails the test.
     */
    private fun assertThrowsInvalid(block: () -> Unit) {
        try {
            block()
        } catch (e: InvalidProtocolBufferException) {
            return
        }
        throw AssertionError("InvalidProtocolBufferException expected")
    }
}
