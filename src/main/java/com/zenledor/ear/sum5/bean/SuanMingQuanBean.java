/*
 * Holds a list of entries, each a title with a desc text.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class SuanMingQuanBean {

    public List<DataListBean> dataList;

    public static class DataListBean {

        public String title;
        public String desc;
    }
}
