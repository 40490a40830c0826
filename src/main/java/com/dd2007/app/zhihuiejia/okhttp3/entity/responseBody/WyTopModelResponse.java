/*
 * Reply carrying a list of choice entries, each describing one entry point. An entry has a name,
 * an int icon, an int page type, a jump path, an icon id, an icon path, and a top-right name and
 * URL. Only name and icon are settable, so an entry can be relabelled or given a different int
 * icon locally.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class WyTopModelResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null if the reply has no chooseData.
         */
        private List<DataBean.ChooseDataBean> chooseData;

        public List<DataBean.ChooseDataBean> getChooseData() {
            return chooseData;
        }

        public static class ChooseDataBean {
            private String name;
            /**
             * The int icon sits beside the iconId and iconPath strings; setIcon replaces only the
             * int.
             */
            private int icon;
            private int pageType;
            private String jumpPath;
            private String iconId;
            private String righTopUrl;
            private String righTopName;
            private String iconPath;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public int getPageType() {
                return pageType;
            }

            public String getJumpPath() {
                return jumpPath;
            }

            public String getIconId() {
                return iconId;
            }

            public String getRighTopUrl() {
                return righTopUrl;
            }

            public String getRighTopName() {
                return righTopName;
            }

            public String getIconPath() {
                return iconPath;
            }
        }
    }
}
