// Stand-in for the TapAD SDK's track-back data that ties events to the bid request, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackBackData implements Parcelable {
    public final long spaceId;
    public final String requestId;
    public final String trackBackId;
    public final String sessionId;
    // Serialised form handed to the event tracker.
    public final String data;

    public TrackBackData(long spaceId, String requestId, String traceId) {
        this.spaceId = spaceId;
        this.requestId = requestId;
        this.trackBackId = traceId;
        this.sessionId = requestId;
        JSONObject json = new JSONObject();
        try {
            json.put("space_id", spaceId);
            json.put("request_id", requestId == null ? "" : requestId);
            json.put("trace_id", traceId == null ? "" : traceId);
        } catch (JSONException ignored) {
        }
        this.data = json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spaceId);
        dest.writeString(requestId);
        dest.writeString(trackBackId);
    }

    public static final Creator<TrackBackData> CREATOR = new Creator<TrackBackData>() {
        @Override
        public TrackBackData createFromParcel(Parcel in) {
            return new TrackBackData(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public TrackBackData[] newArray(int size) {
            return new TrackBackData[size];
        }
    };
}
