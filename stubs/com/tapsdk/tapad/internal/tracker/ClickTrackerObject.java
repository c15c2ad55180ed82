// Stand-in for the TapAD SDK's click monitor tracker, which no registry serves here.
package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.util.Log;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.util.List;

public class ClickTrackerObject {
    public final List<String> clickMonitorUrls;
    public final List<DynamicHeader> clickMonitorHeaders;
    public int clickCount;

    public ClickTrackerObject(List<String> clickMonitorUrls, List<DynamicHeader> clickMonitorHeaders) {
        this.clickMonitorUrls = clickMonitorUrls;
        this.clickMonitorHeaders = clickMonitorHeaders;
    }

    ClickTrackerObject(Parcel in) {
        clickMonitorUrls = in.createStringArrayList();
        clickMonitorHeaders = in.createTypedArrayList(DynamicHeader.CREATOR);
        clickCount = in.readInt();
    }

    void writeTo(Parcel dest) {
        dest.writeStringList(clickMonitorUrls);
        dest.writeTypedList(clickMonitorHeaders);
        dest.writeInt(clickCount);
    }

    // Every click counts; the monitor URLs are logged instead of requested.
    synchronized void report(int area, String trackId) {
        clickCount++;
        if (clickMonitorUrls == null) {
            return;
        }
        for (String url : clickMonitorUrls) {
            Log.i("TapADTracker", "click monitor (not sent) #" + clickCount + " area=" + area + " track_id=" + trackId
                    + " url=" + url + " headers=" + clickMonitorHeaders);
        }
    }
}
