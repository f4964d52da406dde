/*
 * Data holder for the home page answer and the classroom page answer. It has profit totals as
 * text, lists of News items and MiddleBtn buttons, and banner image URLs. The classroom answer
 * fills list and cloud instead, so on either page the other fields may stay null. Every list is
 * null until its setter is called.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * Home page data (request 10014): profit totals, news, buttons and banner image URLs. The classroom page (request 10037) uses list and cloud.
 */
public class IndexBean {
    /**
     * Profit totals as text, shown as received.
     */
    private String profitSum;
    private String profitWallet;
    private String profitYtd;
    /**
     * News items for the home page; same item type as list.
     */
    private List<News> news;
    private List<MiddleBtn> btn;
    /**
     * Banner image URLs, one String per banner.
     */
    private List<String> banner;
    /**
     * Articles for the classroom page, using the same News type as news.
     */
    private List<News> list;
    /**
     * Extra text value of the classroom answer.
     */
    private String cloud;

    public String getProfitSum() {
        return profitSum;
    }

    public void setProfitSum(String profitSum) {
        this.profitSum = profitSum;
    }

    public String getProfitWallet() {
        return profitWallet;
    }

    public void setProfitWallet(String profitWallet) {
        this.profitWallet = profitWallet;
    }

    public String getProfitYtd() {
        return profitYtd;
    }

    public void setProfitYtd(String profitYtd) {
        this.profitYtd = profitYtd;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<MiddleBtn> getBtn() {
        return btn;
    }

    public void setBtn(List<MiddleBtn> btn) {
        this.btn = btn;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    /**
     * One article or news item; jump is the link it opens.
     */
    public static class News {
        /**
         * Id of the article as text.
         */
        private String news_id;
        private String title;
        private String body;
        /**
         * Two image fields, image and img_url; a screen reads whichever its answer fills.
         */
        private String image;
        private String img_url;
        /**
         * Link the item opens.
         */
        private String jump;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    /**
     * One home page button. tag picks a screen; jump is a link, "" for none.
     */
    public static class MiddleBtn {
        private String name;
        private String img_url;
        /**
         * Empty string when the button opens no link, so readers test for "" rather than only
         * null.
         */
        private String jump;
        /**
         * The only int field in these holders, so a button whose tag is never set reads as 0.
         */
        private int tag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
