/*
 * Holds a response whose result is one flat list of entries, each with a nickname and an avatar.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class FaceTuiJianListBean {

    public ResponseBean response;

    public static class ResponseBean {

        public List<ResultBean> result;

        public static class ResultBean {

            public String nickname;
            public String avatar;
        }
    }
}
