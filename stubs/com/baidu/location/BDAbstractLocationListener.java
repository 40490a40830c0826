// Stand-in for Baidu location SDK (com.baidu.location): the class form of BDLocationListener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
