// Stand-in for the TapAD SDK's public error codes, which no registry serves here.
package com.tapsdk.tapad;

public enum ErrorCode {
    UNKNOWN_ERROR(ErrorConstants.DEFAULT_ERROR_CODE, "未知错误"),
    NETWORK_ERROR(102001, "广告请求失败"),
    PARSE_ERROR(103001, "广告解析失败"),
    NO_FILL(103002, "暂无广告填充");

    public final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN_ERROR;
    }

    public String getMessage() {
        return message;
    }
}
