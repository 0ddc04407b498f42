// Stand-in for the video-player SDK's bandwidth choice (not in the tree): one rendition a player
// can switch to, its bitrate in bit/s and its label ("720P", "781Kbps").
package com.bratetix.sdk.media.content;

public class BandwidthItem {
    private final int mBandwidth;
    private final String mBandwidthName;

    public BandwidthItem(int bandwidth, String bandwidthName) {
        mBandwidth = bandwidth;
        mBandwidthName = bandwidthName;
    }

    public int getBandwidth() {
        return mBandwidth;
    }

    public String getBandwidthName() {
        return mBandwidthName;
    }
}
