package com.zenledor.ear.sum5.bean;

/**
 * Almanac of one day: lunar date, 宜, 忌, 吉神 and 凶煞.
 */
public class NongLiBean {

    public ResultBean result;

    public static class ResultBean {

        public String lunar;
        public String suit;
        public String avoid;
        public String jishen;
        public String xiongshen;
    }
}
