/*
 * Response type that adds nothing to BaseResult, so callers read only the inherited members.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class UpdateIsNewUserBean extends BaseResult {
}
