// Stand-in for Tencent GDT ads SDK (com.qq.e): what a loaded ad holds.
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();

    int getAdPatternType();

    int getECPMLevel();

    int getVideoDuration();
}
