// Stand-in for the TapAD SDK's exposure monitor tracker, which no registry serves here.
package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.util.Log;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.util.List;

public class ExposureTrackerObject {
    public final int exposureType;
    public final List<String> viewMonitorUrls;
    public final int exposureAreaRatio;
    public final int exposureDuration;
    public final int exposureCheckTimes;
    public final int exposureTimeout;
    public final int exposureReportLimit;
    public final List<DynamicHeader> viewMonitorHeaders;
    public final boolean invalidExposureFlagOpen;
    public final long exposureIntervalMillis;
    // A non-zero exposure type means this tracker reports the views itself.
    public final boolean enabled;
    public Long spaceId;
    public String requestId;
    public String trackId;
    public int reportedCount;
    TapADTrackerObject owner;

    public ExposureTrackerObject(int exposureType, List<String> viewMonitorUrls, int exposureAreaRatio,
                                 int exposureDuration, int exposureCheckTimes, int exposureTimeout,
                                 int exposureReportLimit, List<DynamicHeader> viewMonitorHeaders,
                                 boolean invalidExposureFlagOpen, long exposureIntervalMillis) {
        this.exposureType = exposureType;
        this.viewMonitorUrls = viewMonitorUrls;
        this.exposureAreaRatio = exposureAreaRatio;
        this.exposureDuration = exposureDuration;
        this.exposureCheckTimes = exposureCheckTimes;
        this.exposureTimeout = exposureTimeout;
        this.exposureReportLimit = exposureReportLimit;
        this.viewMonitorHeaders = viewMonitorHeaders;
        this.invalidExposureFlagOpen = invalidExposureFlagOpen;
        this.exposureIntervalMillis = exposureIntervalMillis;
        this.enabled = exposureType != 0;
    }

    ExposureTrackerObject(Parcel in) {
        this(in.readInt(), in.createStringArrayList(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.createTypedArrayList(DynamicHeader.CREATOR), in.readByte() != 0, in.readLong());
        spaceId = (Long) in.readValue(Long.class.getClassLoader());
        requestId = in.readString();
        trackId = in.readString();
        reportedCount = in.readInt();
    }

    void writeTo(Parcel dest) {
        dest.writeInt(exposureType);
        dest.writeStringList(viewMonitorUrls);
        dest.writeInt(exposureAreaRatio);
        dest.writeInt(exposureDuration);
        dest.writeInt(exposureCheckTimes);
        dest.writeInt(exposureTimeout);
        dest.writeInt(exposureReportLimit);
        dest.writeTypedList(viewMonitorHeaders);
        dest.writeByte(invalidExposureFlagOpen ? (byte) 1 : (byte) 0);
        dest.writeLong(exposureIntervalMillis);
        dest.writeValue(spaceId);
        dest.writeString(requestId);
        dest.writeString(trackId);
        dest.writeInt(reportedCount);
    }

    public void setTrackInfo(Long spaceId, String requestId, String trackId) {
        this.spaceId = spaceId;
        this.requestId = requestId;
        this.trackId = trackId;
    }

    /**
     * Reports the view monitors (logged, not sent) up to the report limit (at least once), then
     * tells the owner's valid-show callback.
     */
    public void reportExposure() {
        synchronized (this) {
            if (reportedCount >= Math.max(1, exposureReportLimit)) {
                return;
            }
            reportedCount++;
            if (viewMonitorUrls != null) {
                for (String url : viewMonitorUrls) {
                    Log.i("TapADTracker", "exposure monitor (not sent) #" + reportedCount + " space_id=" + spaceId
                            + " request_id=" + requestId + " track_id=" + trackId + " url=" + url
                            + " headers=" + viewMonitorHeaders);
                }
            }
        }
        Runnable callback = owner != null ? owner.validShowCallback : null;
        if (callback != null) {
            callback.run();
        }
    }
}
