// Stand-in for the TapAD SDK's parcelable render styles of an ad, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RenderStyles implements Parcelable {
    // 1 = landscape
    public final int orientation;

    public RenderStyles() {
        orientation = 0;
    }

    public RenderStyles(TapAdResp$RenderStyles styles) {
        orientation = styles.getOrientation();
    }

    protected RenderStyles(Parcel in) {
        orientation = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
    }

    public static final Creator<RenderStyles> CREATOR = new Creator<RenderStyles>() {
        @Override
        public RenderStyles createFromParcel(Parcel in) {
            return new RenderStyles(in);
        }

        @Override
        public RenderStyles[] newArray(int size) {
            return new RenderStyles[size];
        }
    };
}
