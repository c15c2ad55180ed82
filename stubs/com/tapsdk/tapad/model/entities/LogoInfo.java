// Stand-in for the TapAD SDK's parcelable ad-logo info, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

// The LogoInfo message carries no fields in this stand-in, so neither does its wrapper.
public class LogoInfo implements Parcelable {

    public LogoInfo(TapAdResp$LogoInfo info) {
    }

    protected LogoInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LogoInfo> CREATOR = new Creator<LogoInfo>() {
        @Override
        public LogoInfo createFromParcel(Parcel in) {
            return new LogoInfo(in);
        }

        @Override
        public LogoInfo[] newArray(int size) {
            return new LogoInfo[size];
        }
    };
}
