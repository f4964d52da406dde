/*
 * Data holder for one platform entry: an image URL and the channel id that identifies the
 * platform.
 */
package com.zy.wealthalliance.bean;

/**
 * One entrepreneurship platform in the platform list (request 10036).
 */
public class CyBean {
    private String img;
    /**
     * Kept as text, like every id in these holders.
     */
    private String channel_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
}
