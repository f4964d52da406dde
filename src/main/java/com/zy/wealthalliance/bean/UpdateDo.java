/*
 * Data holder for the newest app version: its version name, the apk download URL and the release
 * notes, all as text.
 */
package com.zy.wealthalliance.bean;

/**
 * The newest app version (request 10034): version name, apk download URL and release notes.
 */
public class UpdateDo {
    /**
     * Version name as text; to tell whether it is newer, the caller must compare it with the
     * installed version itself.
     */
    private String androidversion;
    private String url;
    /**
     * Release notes shown to the user.
     */
    private String content;

    public String getAndroidversion() {
        return androidversion;
    }

    public void setAndroidversion(String androidversion) {
        this.androidversion = androidversion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
