package com.zenledor.ear.sum5.bean;

import java.util.List;

/**
 * Fortune sections, each a name, a remark and a grid of menu items.
 */
public class SuanMingBean {

    public List<DataListBean> dataList;

    public static class DataListBean {

        public String name;
        public String remark;
        public List<MenuBean> menu;

        public static class MenuBean {

            public String name;
            public String icon;
            public String link;
        }
    }
}
