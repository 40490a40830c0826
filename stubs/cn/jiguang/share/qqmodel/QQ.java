// Stand-in for JShare (cn.jiguang.share): the QQ platform's name.
package cn.jiguang.share.qqmodel;

public class QQ {

    public static final String Name = "QQ";

    private QQ() {
    }
}
