// Stand-in for the TapAD SDK's parcelable video of an ad's material, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
    public final String videoUrl;

    public VideoInfo(TapAdResp$VideoInfo info) {
        videoUrl = info.getVideoUrl();
    }

    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
