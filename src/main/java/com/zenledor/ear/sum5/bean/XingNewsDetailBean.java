/*
 * Holds one news article with its metadata, its body text in data, and a child list of shorter
 * entries with id, title, keywords, cover and views.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class XingNewsDetailBean {

    public int id;
    public String title;
    public String sub_title;
    public String cover;
    public String origin;
    public String data;
    public int views;
    public int sort;
    /**
     * Timestamps are kept as strings, not parsed dates.
     */
    public String created_at;
    public String updated_at;
    public List<ChildBean> child;

    public static class ChildBean {

        public int id;
        public String title;
        public String keywords;
        public String cover;
        public int views;
    }
}
