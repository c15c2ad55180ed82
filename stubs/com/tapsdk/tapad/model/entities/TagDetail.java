// Stand-in for the TapAD SDK's parcelable highlight tag of an ad, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TagDetail implements Parcelable {
    public final String tagName;

    public TagDetail(TapAdResp$TagDetail tag) {
        tagName = tag.getTagName();
    }

    protected TagDetail(Parcel in) {
        tagName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel in) {
            return new TagDetail(in);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };
}
