/*
 * Data holder for one promotion material: the title that is shown and the text that is copied when
 * sharing.
 */
package com.zy.wealthalliance.bean;

/**
 * One promotion material: a title and the text copied for sharing (request 10057).
 */
public class MaterialBean {
    private String title;
    /**
     * Despite the name, this holds the text that is copied.
     */
    private String jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
