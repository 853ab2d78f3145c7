/*
 * Holds a detail reply with an int result code, write_result and msg texts, and a data section of
 * label and value pairs.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class XingDetailBean {

    public int result;
    public String write_result;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * cont and ul use separate types of identical shape, so a row moves between the two lists
         * only by copying its label and value.
         */
        public List<ContBean> cont;
        public List<UlBean> ul;

        public static class ContBean {

            public String label;
            public String value;
        }

        public static class UlBean {

            public String label;
            public String value;
        }
    }
}
