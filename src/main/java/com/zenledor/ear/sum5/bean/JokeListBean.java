package com.zenledor.ear.sum5.bean;

import java.util.List;

/**
 * Joke list read from the bundled joke assets.
 */
public class JokeListBean {

    public List<ResultBean> result;

    public static class ResultBean {

        public String content;
        public String updatetime;
    }
}
