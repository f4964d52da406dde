/*
 * KTBean holds no data of its own and only groups KTPlatform. Each KTPlatform is one classroom
 * platform entry with a title, body text, image and the link it opens, all as Strings.
 */
package com.zy.wealthalliance.bean;

/**
 * Holder of the classroom platform item type (requests 10038/10040).
 */
public class KTBean {
    /**
     * One classroom platform entry; jump is the link it opens.
     */
    public static class KTPlatform {
        private String title;
        private String body;
        private String image;
        /**
         * Link opened when the entry is tapped.
         */
        private String jump;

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

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
