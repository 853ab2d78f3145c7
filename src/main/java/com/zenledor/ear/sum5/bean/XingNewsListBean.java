/*
 * Holds a news list whose entries carry an id, titles, cover, keywords, a view count and a sort
 * value.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class XingNewsListBean {

    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String title;
        public String sub_title;
        public String cover;
        public String keywords;
        public int views;
        public int sort;
    }
}
