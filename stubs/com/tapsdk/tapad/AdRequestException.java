// Stand-in for the TapAD SDK's ad request failure, which no registry serves here.
package com.tapsdk.tapad;

public class AdRequestException extends RuntimeException {

    public final int code;
    public final String requestId;
    public final String traceId;

    public AdRequestException(int code, String message, String requestId) {
        super(message != null ? message : ErrorCode.fromCode(code).getMessage());
        this.code = code;
        this.requestId = requestId;
        this.traceId = null;
    }

    // No fill: the bid answered without an ad.
    public AdRequestException(String traceId, String requestId) {
        super(ErrorCode.NO_FILL.getMessage());
        this.code = ErrorCode.NO_FILL.code;
        this.requestId = requestId;
        this.traceId = traceId;
    }
}
