// Stand-in for JShare (cn.jiguang.share): the data an AuthListener receives.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
