// Stand-in for the TapAD SDK's parcelable close-button info of an ad, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CloseButtonInfo implements Parcelable {
    public final int buttonStyle;

    public CloseButtonInfo(TapAdResp$CloseButtonInfo info) {
        buttonStyle = info.getButtonStyle();
    }

    protected CloseButtonInfo(Parcel in) {
        buttonStyle = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonStyle);
    }

    public static final Creator<CloseButtonInfo> CREATOR = new Creator<CloseButtonInfo>() {
        @Override
        public CloseButtonInfo createFromParcel(Parcel in) {
            return new CloseButtonInfo(in);
        }

        @Override
        public CloseButtonInfo[] newArray(int size) {
            return new CloseButtonInfo[size];
        }
    };
}
