/*
 * The outer type only serves as a namespace for DataBean, which holds a building id and a name as
 * read-only strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class BuildingBean {
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
