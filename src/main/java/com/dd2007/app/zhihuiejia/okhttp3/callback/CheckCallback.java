package com.dd2007.app.zhihuiejia.okhttp3.callback;

/**
 * 购物车勾选状态变化的回调
 */
public interface CheckCallback {

    /**
     * 商品数量等内容变了
     */
    void onItemChanged();

    /**
     * 普通模式下勾选状态变了
     */
    void onChecked();

    /**
     * 编辑模式下勾选状态变了
     */
    void onEditedChecked();

    /**
     * 取消了勾选
     */
    void onUnchecked();
}
