// Stand-in for the TapAD SDK's parcelable pair of exposure and click trackers of an ad, which no registry serves here.
package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.os.Parcelable;

public class TapADTrackerObject implements Parcelable {
    public final ExposureTrackerObject exposureTracker;
    public final ClickTrackerObject clickTracker;
    // Runs after the exposure tracker reported a view; not parcelled.
    public Runnable validShowCallback;

    public TapADTrackerObject(ExposureTrackerObject exposure, ClickTrackerObject click) {
        exposureTracker = exposure;
        clickTracker = click;
        if (exposure != null) {
            exposure.owner = this;
        }
    }

    protected TapADTrackerObject(Parcel in) {
        this(in.readByte() != 0 ? new ExposureTrackerObject(in) : null,
                in.readByte() != 0 ? new ClickTrackerObject(in) : null);
    }

    public void reportClick(int area) {
        if (clickTracker != null) {
            clickTracker.report(area, exposureTracker != null ? exposureTracker.trackId : null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(exposureTracker != null ? (byte) 1 : (byte) 0);
        if (exposureTracker != null) {
            exposureTracker.writeTo(dest);
        }
        dest.writeByte(clickTracker != null ? (byte) 1 : (byte) 0);
        if (clickTracker != null) {
            clickTracker.writeTo(dest);
        }
    }

    public static final Creator<TapADTrackerObject> CREATOR = new Creator<TapADTrackerObject>() {
        @Override
        public TapADTrackerObject createFromParcel(Parcel in) {
            return new TapADTrackerObject(in);
        }

        @Override
        public TapADTrackerObject[] newArray(int size) {
            return new TapADTrackerObject[size];
        }
    };
}
