// Stand-in for the TapAD SDK's parcelable HTTP header sent with a monitor request, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicHeader implements Parcelable {
    public final String key;
    public final String value;

    public DynamicHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected DynamicHeader(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public String toString() {
        return key + ": " + value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<DynamicHeader> CREATOR = new Creator<DynamicHeader>() {
        @Override
        public DynamicHeader createFromParcel(Parcel in) {
            return new DynamicHeader(in);
        }

        @Override
        public DynamicHeader[] newArray(int size) {
            return new DynamicHeader[size];
        }
    };
}
