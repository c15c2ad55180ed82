// Stand-in for the TapAD SDK's parcelable image of an ad's material, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    public final String imageUrl;

    public ImageInfo(TapAdResp$ImageInfo info) {
        imageUrl = info.getImageUrl();
    }

    protected ImageInfo(Parcel in) {
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
