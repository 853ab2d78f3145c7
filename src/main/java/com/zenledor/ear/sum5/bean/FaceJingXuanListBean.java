/*
 * Holds a nested response: response, then a result list, then each result's own list of entries
 * with a nickname and an avatar.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class FaceJingXuanListBean {

    public ResponseBean response;

    public static class ResponseBean {

        public List<ResultBean> result;

        public static class ResultBean {

            public List<ListBean> list;

            public static class ListBean {

                public String nickname;
                public String avatar;
            }
        }
    }
}
