// Stand-in for the TapAD SDK's HTTP error answer from its ad server, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TrackBackData;

public class ServerException extends RuntimeException {

    public final int statusCode;
    public final String statusMessage;
    public final String responseBody;
    public final TrackBackData trackBackData;

    public ServerException(int statusCode, String statusMessage, String responseBody, TrackBackData trackBackData) {
        super("HTTP " + statusCode + " " + statusMessage);
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.responseBody = responseBody;
        this.trackBackData = trackBackData;
    }
}
