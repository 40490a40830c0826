// Stand-in for the China UMS unified pay SDK (com.chinaums.pppay): result of a payment; resultCode "0000" means paid.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
