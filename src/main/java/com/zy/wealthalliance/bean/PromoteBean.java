/*
 * Data holder for one promotion poster: its style and the URL of its image.
 */
package com.zy.wealthalliance.bean;

/**
 * One promotion poster style and its image URL (request 10025).
 */
public class PromoteBean {
    /**
     * Style key as text that tells the posters apart.
     */
    private String style;
    private String url;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
