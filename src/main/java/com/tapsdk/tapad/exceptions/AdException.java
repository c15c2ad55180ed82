/*
 * Wraps SDK failures in a Throwable that carries a numeric code, a message, an optional detail, an
 * optional session id, a timestamp and an optional structured server error. The code and message
 * constructors build it directly. Wrapping another Throwable takes one of two paths. A
 * ServerException is parsed for code, message and session id, and its response body's "data"
 * object becomes a ServerErrorDetail. Any other throwable gets the default code and its stack
 * trace as detail. Both toString methods print every field, so a logged exception shows the full
 * server detail.
 */
package com.tapsdk.tapad.exceptions;

import android.util.Pair;

import com.tapsdk.tapad.ErrorCode;
import com.tapsdk.tapad.ErrorConstants;
import com.tapsdk.tapad.ServerException;
import com.tapsdk.tapad.ServerResponseParser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * TAPAD SDK 对外暴露的异常类型，携带错误码、错误信息、错误细节、sessionId 以及服务端结构化错误详情。
 */
public class AdException extends Throwable {

    /**
     * 错误码，未知情况下回退到{@link ErrorConstants#DEFAULT_ERROR_CODE}，
     * 可以通过{@link ErrorConstants}或者{@link com.tapsdk.tapad.ErrorCode}确定对应的错误情况
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * 错误细节，可用于上报等操作，可空
     */
    public String detail;

    /**
     * 如果存在，一般用于服务端定位，可空
     */
    public String sessionId;

    /**
     * 异常时间戳
     */
    public long timestamp;

    /**
     * 服务端结构化错误详情，可空。仅当异常源自
     * {@link com.tapsdk.tapad.ServerException} 时填充。
     */
    public ServerErrorDetail serverError;

    /**
     * Leaves detail, sessionId and serverError null and stamps the current time.
     */
    public AdException(int code, String message) {
        this(code, message, null, null, System.currentTimeMillis(), null);
    }

    public AdException(int code, String message, String detail, String sessionId,
                       long timestamp, ServerErrorDetail serverError) {
        super(message);
        this.code = code;
        // Only the field falls back to ErrorCode's message. The super call gets the raw argument,
        // so getMessage() can still be null while this.message is set.
        this.message = message != null ? message : ErrorCode.fromCode(code).getMessage();
        this.detail = detail;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.serverError = serverError;
    }

    public AdException(Throwable throwable) {
        // 传给父类的消息归一为非空字符串：优先 getMessage()，为空时用 toString()
        super(resolveTopLevelMessage(throwable));
        // The time is taken when the exception is wrapped, not when the wrapped throwable was
        // thrown.
        this.timestamp = System.currentTimeMillis();
        if (throwable instanceof ServerException) {
            populateFromServerException((ServerException) throwable);
        } else {
            this.code = ErrorConstants.DEFAULT_ERROR_CODE;
            // An empty message is kept as-is here, while resolveTopLevelMessage replaces an empty
            // one with toString().
            this.message = throwable.getMessage() != null
                    ? throwable.getMessage()
                    : throwable.toString();
            // The full stack trace is stored as detail, so the wrapped cause stays readable after
            // the Throwable itself is dropped.
            this.detail = stackTraceAsString(throwable);
            this.serverError = null;
        }
    }

    /**
     * Gives the fixed text for null, the message when it is non-empty, and otherwise toString(),
     * so the superclass message is never null or empty.
     */
    private static String resolveTopLevelMessage(Throwable t) {
        if (t == null) {
            return "未知错误";
        }
        String m = t.getMessage();
        if (m != null && m.length() > 0) {
            return m;
        }
        return t.toString();
    }

    /**
     * Every failure falls back to the HTTP status code and status message: an unparseable or null
     * body, or an "extra" that is not an object. The catch block and the no-"data" branch both
     * return that pair with no extra.
     */
    private static ServerErrorDetail buildServerError(ServerException se) {
        if (se == null) return null;
        // 仅当响应体顶级含 "data" 子对象时才解析错误字段，缺失的字段以 ServerException 上的状态行兜底
        try {
            JSONObject root = new JSONObject(se.responseBody);
            if (!root.has("data")) {
                return new ServerErrorDetail(se.statusCode, se.statusMessage, null);
            }
            JSONObject data = root.getJSONObject("data");
            // Missing "code" falls back to the status code, e.g. data {"code":4001} gives 4001,
            // while data {} gives statusCode.
            int errCode = data.optInt("code", se.statusCode);
            // Prefers "error_description", then "msg", then the status message. For example, data
            // {"msg":"bad token"} yields "bad token".
            String errMsg = data.optString("error_description", data.optString("msg", se.statusMessage));
            // extra 解析：JSONObject → Map<String, Object>（递归解嵌套 JSONObject）
            Map<String, Object> extra = null;
            // A JSON null or absent "extra" leaves extra null, and the ServerErrorDetail
            // constructor also turns an empty map into null.
            if (data.has("extra") && !data.isNull("extra")) {
                extra = jsonToMap(data.getJSONObject("extra"));
            }
            return new ServerErrorDetail(errCode, errMsg, extra);
        } catch (Throwable ignored) {
            // 响应体不可解析：只暴露状态行
            return new ServerErrorDetail(se.statusCode, se.statusMessage, null);
        }
    }

    /** 把 {@link JSONObject} 递归展开为 {@link Map}（嵌套 JSONObject → 嵌套 Map，其他直传）。 */
    private static Map<String, Object> jsonToMap(JSONObject obj) {
        // Only nested objects are converted. Arrays stay JSONArray, and explicit JSON nulls stay
        // JSONObject.NULL values in the map.
        Map<String, Object> out = new HashMap<>();
        if (obj == null) return out;
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = obj.opt(key);
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            out.put(key, value);
        }
        return out;
    }

    private void populateFromServerException(ServerException serverException) {
        try {
            Pair<Integer, String> codeAndMessage = ServerResponseParser.parse(serverException);
            // A null or -1 code from the parser means no usable code, so the default code is used.
            if (codeAndMessage.first != null && codeAndMessage.first != -1) {
                this.code = codeAndMessage.first;
            } else {
                this.code = ErrorConstants.DEFAULT_ERROR_CODE;
            }
            if (codeAndMessage.second != null && codeAndMessage.second.length() > 0) {
                this.message = codeAndMessage.second;
            } else {
                // An empty parsed message falls back to the HTTP status message.
                this.message = serverException.statusMessage;
            }
        } catch (Exception e) {
            // A parser failure overrides both code and message, but sessionId, detail and
            // serverError are still filled below.
            this.code = ErrorConstants.DEFAULT_ERROR_CODE;
            this.message = "parse server response error:" + e.getMessage();
        }

        // Prefers trackBackData.sessionId and falls back to trackBackId. The value is then
        // trimmed, and a blank one such as "  " becomes null, so callers see either a real id or
        // null.
        this.sessionId = null;
        if (serverException.trackBackData != null) {
            this.sessionId = serverException.trackBackData.sessionId;
        }
        if (this.sessionId == null && serverException.trackBackData != null) {
            this.sessionId = serverException.trackBackData.trackBackId;
        }
        if (this.sessionId != null) {
            String trimmed = this.sessionId.trim();
            this.sessionId = trimmed.isEmpty() ? null : trimmed;
        }

        // detail 使用服务端响应原文，便于排查
        this.detail = serverException.responseBody;
        // Built separately from the code and message above, so serverError can carry data.code
        // while this.code comes from ServerResponseParser.
        this.serverError = buildServerError(serverException);
    }

    private static String stackTraceAsString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } catch (Throwable ignore) {
            // If printing the trace fails, the detail is reduced to the throwable's toString().
            return throwable.toString();
        }
    }

    /**
     * 包含 code/message/detail/sessionId/timestamp/serverError 全部字段的描述字符串。
     */
    @Override
    public String toString() {
        return "AdException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", detail='" + detail + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", timestamp=" + timestamp +
                ", serverError=" + serverError +
                '}';
    }

    /**
     * 服务端业务错误的结构化详情。
     */
    public static class ServerErrorDetail {
        /** 服务端业务 code（data.code）；响应体不可解析时退化为状态行 code。 */
        public final int serverCode;
        /** 服务端业务 message（data.error_description 或 data.msg）；响应体不可解析时退化为状态行 message。 */
        public final String serverMessage;
        /**
         * 服务端 data.extra 子对象，不预设 key / value 类型；缺失或为空时为 null。
         */
        public final Map<String, Object> extra;

        /**
         * An empty extra is stored as null, so callers need only one null check to know there is
         * no extra data.
         */
        public ServerErrorDetail(int serverCode, String serverMessage, Map<String, Object> extra) {
            this.serverCode = serverCode;
            this.serverMessage = serverMessage;
            this.extra = extra == null || extra.isEmpty() ? null : extra;
        }

        @Override
        public String toString() {
            return "ServerErrorDetail{" +
                    "serverCode=" + serverCode +
                    ", serverMessage='" + serverMessage + '\'' +
                    ", extra=" + extra +
                    '}';
        }
    }
}
