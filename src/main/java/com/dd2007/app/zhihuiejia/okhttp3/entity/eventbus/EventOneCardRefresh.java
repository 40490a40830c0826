/*
 * Empty event whose class alone tells subscribers to react.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus;

public class EventOneCardRefresh {
}
