// Stand-in for Baidu RTC SDK (com.baidu.rtc): no RTC service here, so a room can be set up but joining reports nothing and the room has no one in it.
package com.baidu.rtc;

import android.content.Context;

import java.nio.ByteBuffer;

public class BaiduRtcRoom {

    private BaiduRtcRoom() {
    }

    public static BaiduRtcRoom initWithAppID(Context context, String appId, String token) {
        return new BaiduRtcRoom();
    }

    /**
     * The delegate is not kept, so none of its methods is ever called here, whereas the SDK
     * reports room events, stream changes and errors through it.
     */
    public void setBaiduRtcRoomDelegate(BaiduRtcRoomDelegate delegate) {
    }

    public void setParamSettings(RtcParameterSettings settings, RtcParameterSettings.RtcParamSettingType type) {
    }

    public void setMediaServerURL(String url) {
    }

    public void setLocalDisplay(RTCVideoView view) {
    }

    public void setRemoteDisplay(RTCVideoView view) {
    }

    public void loginRtcRoomWithRoomName(String roomName, long userId, String userName,
                                         boolean publishOnly, boolean subscribe) {
    }

    public void logoutRtcRoom() {
    }

    public void destroy() {
    }

    public UserList queryUserListOfRoom() {
        return new UserList();
    }

    public void muteMicphone(boolean mute) {
    }

    public void switchLoundSpeaker() {
    }

    public static class UserList {
        public long[] Publishers = new long[0];
    }

    public interface BaiduRtcRoomDelegate {

        void onRoomEventUpdate(int event, long data, String extra);

        void onPeerConnectStateUpdate(int state);

        void onEngineStatisticsInfo(int info);

        void onRoomDataMessage(ByteBuffer data);

        void onStreamInfoUpdate(String[] streams);

        void onErrorInfoUpdate(int error);
    }
}
