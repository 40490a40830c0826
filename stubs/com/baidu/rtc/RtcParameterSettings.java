// Stand-in for Baidu RTC SDK (com.baidu.rtc): the settings of a room.
package com.baidu.rtc;

public class RtcParameterSettings {

    public String VideoResolution;
    public int VideoFps;
    public boolean AutoPublish;
    public boolean AutoSubScribe;

    public static RtcParameterSettings getDefaultSettings() {
        return new RtcParameterSettings();
    }

    public enum RtcParamSettingType {
        RTC_PARAM_SETTINGS_ALL
    }
}
