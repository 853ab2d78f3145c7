package com.zenledor.ear.sum5.bean;

import java.util.List;

/**
 * Lottery draw response: the latest draws of one lottery code.
 */
public class AllInfoBean {

    public List<DataBean> data;

    public static class DataBean {

        public String expect;
        public String opencode;
        public String opentime;
    }
}
