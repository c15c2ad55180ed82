// Stand-in for the TapAD SDK's parcelable ad material (images, videos), which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfo implements Parcelable {
    // 2 = video
    public final int materialType;
    public final List<ImageInfo> imageInfoList = new ArrayList<>();
    public final List<VideoInfo> videoInfoList = new ArrayList<>();

    public MaterialInfo(TapAdResp$MaterialInfo info) {
        materialType = info.getMaterialType();
        for (TapAdResp$ImageInfo image : info.getImageInfoList()) {
            imageInfoList.add(new ImageInfo(image));
        }
        for (TapAdResp$VideoInfo video : info.getVideoInfoList()) {
            videoInfoList.add(new VideoInfo(video));
        }
    }

    protected MaterialInfo(Parcel in) {
        materialType = in.readInt();
        in.readTypedList(imageInfoList, ImageInfo.CREATOR);
        in.readTypedList(videoInfoList, VideoInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(materialType);
        dest.writeTypedList(imageInfoList);
        dest.writeTypedList(videoInfoList);
    }

    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };
}
