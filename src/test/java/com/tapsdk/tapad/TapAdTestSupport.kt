package com.tapsdk.tapad

import com.tapsdk.tapad.model.entities.AdInfo
import com.tapsdk.tapad.model.entities.TrackBackData
import com.tapsdk.tapad.model.entities.`TapAdResp$AdObject`
import com.tapsdk.tapad.model.entities.`TapAdResp$BidResponse`
import java.io.ByteArrayOutputStream

/** Protobuf wire bytes, as an ad server writes them: numbers are varints, strings and messages length-delimited. */
fun pb(vararg fields: Pair<Int, Any>): ByteArray {
    val out = ByteArrayOutputStream()
    fun varint(value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }
    for ((number, value) in fields) {
        val bytes = (value as? String)?.toByteArray() ?: value as? ByteArray
        varint((number shl 3 or if (bytes == null) 0 else 2).toLong())
        if (bytes == null) varint((value as Number).toLong()) else varint(bytes.size.toLong()).also { out.write(bytes) }
    }
    return out.toByteArray()
}

/** An ad as the loader builds it from the server's bid response. */
fun adInfo(vararg adFields: Pair<Int, Any>): AdInfo {
    val ad = pb(1 to "track-1", *adFields)
    val response = `TapAdResp$BidResponse`.parseFrom(pb(3 to "req-1", 5 to ad, 8 to "trace-1"))
    val adObject = response.adsList[0] as `TapAdResp$AdObject`
    return AdInfo(adObject, TrackBackData(77L, response.requestId, response.traceId))
}
