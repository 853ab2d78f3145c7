package com.zenledor.ear.sum5.bean;

/**
 * Eight characters of a birth date and hour.
 */
public class BaZiBean {

    public ResultBean result;

    public static class ResultBean {

        public String horoscope;
    }
}
