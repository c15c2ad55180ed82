// Stand-in for the TapAD SDK's parcelable per-monitor header lists of an ad, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveHeaders implements Parcelable {
    public final List<DynamicHeader> landingHeaders = new ArrayList<>();
    public final List<DynamicHeader> viewMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> clickMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> openDeepLinkMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> downloadStartMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> downloadFinishMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> videoViewMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> installStartMonitorHeaders = new ArrayList<>();
    public final List<DynamicHeader> installedMonitorHeaders = new ArrayList<>();

    // The ComprehensiveHeaders message carries no header fields in this stand-in, so every list
    // starts empty.
    public ComprehensiveHeaders(TapAdResp$ComprehensiveHeaders headers) {
    }

    protected ComprehensiveHeaders(Parcel in) {
        for (List<DynamicHeader> list : all()) {
            in.readTypedList(list, DynamicHeader.CREATOR);
        }
    }

    private List<List<DynamicHeader>> all() {
        List<List<DynamicHeader>> lists = new ArrayList<>();
        lists.add(landingHeaders);
        lists.add(viewMonitorHeaders);
        lists.add(clickMonitorHeaders);
        lists.add(openDeepLinkMonitorHeaders);
        lists.add(downloadStartMonitorHeaders);
        lists.add(downloadFinishMonitorHeaders);
        lists.add(videoViewMonitorHeaders);
        lists.add(installStartMonitorHeaders);
        lists.add(installedMonitorHeaders);
        return lists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (List<DynamicHeader> list : all()) {
            dest.writeTypedList(list);
        }
    }

    public static final Creator<ComprehensiveHeaders> CREATOR = new Creator<ComprehensiveHeaders>() {
        @Override
        public ComprehensiveHeaders createFromParcel(Parcel in) {
            return new ComprehensiveHeaders(in);
        }

        @Override
        public ComprehensiveHeaders[] newArray(int size) {
            return new ComprehensiveHeaders[size];
        }
    };
}
