/*
 * Holds an author-list reply: result and hot_day strings plus author entries, each with profile
 * fields, verification records and a list of image strings.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class TuChongManBean {

    public String result;
    public String hot_day;
    public List<AuthorListBean> author_list;

    public static class AuthorListBean {

        public int site_id;
        public String name;
        public String type;
        public String domain;
        public String icon;
        public String url;
        public String description;
        public int verifications;
        public boolean is_following;
        public int followers;
        public boolean is_follower;
        public List<VerificationListBean> verification_list;
        /**
         * Image entries here are plain strings, not image objects like the post images in
         * TuChongListBean.
         */
        public List<String> images;

        public static class VerificationListBean {

            public int verification_type;
            public String verification_reason;
        }
    }
}
