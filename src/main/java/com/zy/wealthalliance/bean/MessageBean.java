/*
 * Data holder for one page of messages. It has the unread counts of system and user messages as
 * text, plus the message list. Each MessageItemBean carries an id, a title and its read flag.
 */
package com.zy.wealthalliance.bean;

import java.util.List;

/**
 * A page of messages with the unread counts of both kinds (requests 10021, 10043, 10044).
 */
public class MessageBean {
    /**
     * Unread counts as text; a badge must parse them, and null or "" needs handling.
     */
    private String sysNum;
    private String userNum;
    /**
     * Stays null unless setList is called.
     */
    private List<MessageItemBean> list;

    public String getSysNum() {
        return sysNum;
    }

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public List<MessageItemBean> getList() {
        return list;
    }

    public void setList(List<MessageItemBean> list) {
        this.list = list;
    }

    /**
     * One message. isRead is "T" once read, "F" before.
     */
    public static class MessageItemBean {
        /**
         * Id of the message as text, used to name it in later requests.
         */
        private String msg_id;
        private String title;
        /**
         * A flag as text rather than a boolean, so it must be compared with "T" or "F".
         */
        private String isRead;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
