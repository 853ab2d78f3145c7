/*
 * Holds a parsed post-list reply as plain public fields: a result string and a list of posts,
 * where each post nests its site, equipment, tags, images, comments and users as inner types.
 * Callers read and assign the fields directly. ImagesBean is the only inner type with methods, two
 * getters for its ids. The outer type and ImagesBean implement Serializable.
 */
package com.zenledor.ear.sum5.bean;

import java.io.Serializable;
import java.util.List;

public class TuChongListBean implements Serializable {

    public String result;
    /**
     * Stays null until something assigns it, so a reader should check it before iterating.
     */
    public List<PostListBean> post_list;

    public static class PostListBean {

        public int post_id;
        public String title;
        public String excerpt;
        public String content;
        public SiteBean site;
        public String author_id;
        /**
         * Declared as Object, so it can hold a value of any shape, and a reader must check its
         * runtime type before casting.
         */
        public Object title_image;
        public String type;
        public String url;
        public int rewards;
        public int shares;
        public int favorites;
        public int downloads;
        public int views;
        public int comments;
        public int image_count;
        public EquipBean equip;
        public boolean wallpaper;
        public boolean is_top;
        public boolean collected;
        public int collect_num;
        public boolean rewardable;
        public String published_at;
        public boolean delete;
        public boolean is_favorite;
        public boolean update;
        public List<TagsBean> tags;
        public List<ImagesBean> images;
        public List<CommentListBean> comment_list;
        public List<UsersBean> users;

        public static class UsersBean{
            public String icon;
            /**
             * site_id is a String here and in the comment AuthorBean, but an int in SiteBean, so
             * comparing ids across these types needs a conversion.
             */
            public String site_id;
            public String name;
        }

        public static class SiteBean {

            public int site_id;
            public String name;
            public String type;
            public String domain;
            public String icon;
            public String url;
            public String description;
            public int verifications;
            public boolean verified;
            public String verified_reason;
            public boolean is_bind_everphoto;
            public int verified_type;
            public boolean is_following;
            public int followers;
            public boolean is_follower;
            /**
             * Typed as a list of VerificationListBean, unlike AuthorBean's verification_list,
             * whose elements have no declared type.
             */
            public List<VerificationListBean> verification_list;

            public static class VerificationListBean {

                public int verification_type;
                public String verification_reason;
            }
        }

        public static class EquipBean {

            public String equip_id;
            public String display_name;
        }

        public static class TagsBean {

            public int tag_id;
            public String tag_name;
            public String description;
            public String cover_img_id;
            public String status;
            public String type;
            public String vote;
        }

        /**
         * Implements Serializable itself, so an image, or a list of images, can go through Java
         * serialization on its own.
         */
        public static class ImagesBean implements Serializable {

            public int img_id;
            public int user_id;
            public String description;
            public String excerpt;
            public String title;
            /**
             * width and height are ints, so an aspect ratio such as 1200 by 800 needs a
             * floating-point divide to give 1.5 rather than 1.
             */
            public int width;
            public int height;
            public boolean isAuthorTK;

            /**
             * The getters only read; the fields stay public, so writes never go through a setter.
             */
            public int getImg_id() {
                return img_id;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        public static class CommentListBean {

            public int note_id;
            public AuthorBean author;
            public String content;
            public boolean liked;
            /**
             * List<?> leaves the element type open, so each sub note has to be cast before its
             * fields can be read.
             */
            public List<?> sub_notes;

            public static class AuthorBean {

                public String site_id;
                public String name;
                public String type;
                public String domain;
                public String icon;
                public String url;
                public String description;
                public int verifications;
                public boolean verified;
                public String verified_reason;
                public int verified_type;
                public boolean is_bind_everphoto;
                /**
                 * Same open element type as sub_notes; items need a cast before use.
                 */
                public List<?> verification_list;
                public int followers;
            }
        }
    }
}
