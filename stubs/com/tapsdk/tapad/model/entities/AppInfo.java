// Stand-in for the TapAD SDK's parcelable app info of an ad, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    public final String packageName;
    public final long fileSize;
    public final String fileSizeText;

    public AppInfo(TapAdResp$AppInfo info) {
        packageName = info.getPackageName();
        fileSize = info.getApkSize();
        fileSizeText = info.getAppSize();
    }

    protected AppInfo(Parcel in) {
        packageName = in.readString();
        fileSize = in.readLong();
        fileSizeText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(fileSize);
        dest.writeString(fileSizeText);
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
