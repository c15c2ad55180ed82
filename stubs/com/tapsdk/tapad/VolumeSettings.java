// Stand-in for the TapAD SDK's mute setting shared by the feed video views, which no registry serves here.
package com.tapsdk.tapad;

public class VolumeSettings {
    /** The instance the views share, so a toggle in one is the start volume of the next. */
    public static final VolumeSettings INSTANCE = new VolumeSettings();

    /** 0 muted, 1 sound on. */
    public volatile int volume = 0;
}
