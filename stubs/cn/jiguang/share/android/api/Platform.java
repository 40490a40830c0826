// Stand-in for JShare (cn.jiguang.share): a share/sign-in platform, named as WeChat.Name or QQ.Name.
package cn.jiguang.share.android.api;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 3;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
