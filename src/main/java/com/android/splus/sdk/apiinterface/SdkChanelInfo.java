/*
 * Immutable holder of a channel's label, name and subchannel id; all three fields are final, are
 * set once by the constructor, and are not checked for null.
 */
package com.android.splus.sdk.apiinterface;

/**
 * Channel label, name and subchannel id, set by InitBean.initSplus.
 */
public class SdkChanelInfo {

    private final String channelLable;
    private final String channelName;
    private final String subChannelId;

    public SdkChanelInfo(String channelLable, String channelName, String subChannelId) {
        this.channelLable = channelLable;
        this.channelName = channelName;
        this.subChannelId = subChannelId;
    }

    public String getChannelLable() {
        return channelLable;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSubChannelId() {
        return subChannelId;
    }
}
