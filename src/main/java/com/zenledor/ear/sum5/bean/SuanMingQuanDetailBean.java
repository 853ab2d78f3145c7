/*
 * Holds a list of title, name and content entries; only the entry class is Serializable, so
 * entries can go into an Intent or Bundle.
 */
package com.zenledor.ear.sum5.bean;

import java.io.Serializable;
import java.util.List;

public class SuanMingQuanDetailBean {

    public List<DataListBean> dataList;

    public static class DataListBean implements Serializable {

        public String title;
        public String name;
        public String content;
    }
}
