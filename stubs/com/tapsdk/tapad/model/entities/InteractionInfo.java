// Stand-in for the TapAD SDK's parcelable interaction info (what a click does), which no registry serves here.
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractionInfo implements Parcelable {
    // 1 = download
    public final int interactionType;
    // 1 = download through the floating dialog
    public final int downloadType;
    // 1 = start downloading as soon as the dialog shows
    public final int downloadBehavior;

    public InteractionInfo(TapAdResp$InteractionInfo info) {
        interactionType = info.getInteractionType();
        downloadType = info.getDownloadType();
        downloadBehavior = info.getDownloadBehavior();
    }

    protected InteractionInfo(Parcel in) {
        interactionType = in.readInt();
        downloadType = in.readInt();
        downloadBehavior = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interactionType);
        dest.writeInt(downloadType);
        dest.writeInt(downloadBehavior);
    }

    public static final Creator<InteractionInfo> CREATOR = new Creator<InteractionInfo>() {
        @Override
        public InteractionInfo createFromParcel(Parcel in) {
            return new InteractionInfo(in);
        }

        @Override
        public InteractionInfo[] newArray(int size) {
            return new InteractionInfo[size];
        }
    };
}
