/*
 * Holds a list of tags, each with an id, name, description, cover address and tag type.
 */
package com.zenledor.ear.sum5.bean;

import java.util.List;

public class TuChongQuanBean {

    public List<TagsBean> tags;

    public static class TagsBean {

        public int tag_id;
        public String tag_name;
        public String description;
        public String cover_url;
        public String tag_type;
    }
}
