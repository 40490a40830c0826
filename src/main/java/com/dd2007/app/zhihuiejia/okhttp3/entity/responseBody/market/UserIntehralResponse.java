/*
 * Adds nothing to BaseResult, so only the common result fields are parsed.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class UserIntehralResponse extends BaseResult {
}
