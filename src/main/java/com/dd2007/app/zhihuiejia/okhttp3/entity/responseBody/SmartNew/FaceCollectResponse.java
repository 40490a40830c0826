/*
 * Declares the data shape for face collection: two lists of FaceCollectHomeBean under the keys
 * map1 and map0, each with its own getter and setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.FaceCollectHomeBean;

import java.io.Serializable;
import java.util.List;

public class FaceCollectResponse extends BaseResult {
    public static class DataBean implements Serializable {
        /**
         * A fixed serialization id keeps serialized instances compatible when the fields change.
         */
        private static final long serialVersionUID = 1L;

        private List<FaceCollectHomeBean> map1;
        private List<FaceCollectHomeBean> map0;

        public List<FaceCollectHomeBean> getMap1() {
            return map1;
        }

        public void setMap1(List<FaceCollectHomeBean> map1) {
            this.map1 = map1;
        }

        public List<FaceCollectHomeBean> getMap0() {
            return map0;
        }

        public void setMap0(List<FaceCollectHomeBean> map0) {
            this.map0 = map0;
        }
    }
}
