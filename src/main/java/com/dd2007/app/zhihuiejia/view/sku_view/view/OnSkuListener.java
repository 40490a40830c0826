package com.dd2007.app.zhihuiejia.view.sku_view.view;

import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;

/**
 * Reports the choices made in a {@link SkuSelectScrollView}.
 */
public interface OnSkuListener {

    /** A value was tapped again and is no longer chosen, so no SKU is complete. */
    void onAttributeUnselected(SkuAttribute attribute);

    /** A value was chosen but other specs are still open. */
    void onAttributeSelected(SkuAttribute attribute);

    /** Every spec has a value and they name this SKU. */
    void onSkuSelected(ShopDetailsBean.DataBean.SpecSkuBean sku);
}
