/*
 * Wraps an update or advertisement answer. The outer object holds one DataBean, the DataBean holds
 * a list of NoticeListBean, and each notice carries a subject and text. Readers go down the chain
 * getData, then getNoticeList, and each step can return null.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.List;

public class UpdateAndAdInfo implements Serializable {
    /** The notices of an update/ad answer. */
    public static class DataBean implements Serializable {
        /**
         * Null until set; the list is stored and returned by reference.
         */
        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        /** One notice: its subject (e.g. "upgrade") and text. */
        public static class NoticeListBean implements Serializable {
            private String subject;
            private String content;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * There is no setter, so the class's own methods give no way to fill this field, and a freshly
     * constructed object returns null from getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
