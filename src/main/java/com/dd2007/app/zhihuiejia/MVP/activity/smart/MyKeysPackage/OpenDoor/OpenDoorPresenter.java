/*
 * Sends the door screen's open, open-record and share-state requests through the model and turns
 * each reply into view calls. It also builds the byte frames sent to the door lock. A record reply
 * for a shared key (isUser 2) triggers updateShareState with "1" or "0". Every frame has a length
 * byte, two Id bytes, a setting byte and an operation byte, then a payload, and ends with an XOR
 * checksum. Floor and visitor values become 8-byte masks with a single bit set.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor;

import android.text.TextUtils;

import com.bosk.bledoor.sdk.BleDoorProtocol;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;

import okhttp3.Call;
import okhttp3.Request;

public class OpenDoorPresenter extends BasePresenter<OpenDoorContract.OpenDoorView> {

    private OpenDoorContract.OpenDoorModel model;

    public OpenDoorPresenter(String tag) {
        model = new OpenDoorModelImpl(tag);
    }

    public void openDoor(String userType, MyLocksNewBean.GuardListBean guardBean, String openFloor) {
        model.openDoor(userType, guardBean, openFloor, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The reply body is expected to be a String; handleResponse does the parsing.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // On a network failure the view receives a failed result with a fixed
                // network-error message and the original userType.
                getView().onOpenResult(false, "网络异常", userType);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // A reply that cannot be parsed is reported as a failed open rather than passed on
                // with missing fields.
                if (jsonUtils == null) {
                    getView().onOpenResult(false, "数据解析错误", userType);
                    return;
                }
                getView().onOpenResult(jsonUtils.isState(), jsonUtils.getMsg(), userType);
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showToast(0);
            }
        });

    }


    public void registerGuardRecord(MyLocksNewBean.GuardListBean guardBean) {
        model.registerGuardRecord(guardBean, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // The loading indicator becomes non-cancellable on both the error path and the
                // reply path before the outcome toast is shown.
                getView().setLoadingCancelable(false);
                getView().showToast(2);
                // For a shared key, a network failure is still reported to the share record as
                // "0".
                if (guardBean.getIsUser() == 2) {//更新共享状态
                    updateShareState(guardBean, "0");
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().setLoadingCancelable(false);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) {
                    getView().showToast(2);
                    if (guardBean.getIsUser() == 2) {//更新共享状态
                        updateShareState(guardBean, "0");
                    }
                    return;
                }
                // A shared key reports "1" only when the reply's state is true, and "0" otherwise;
                // this update is sent before the result toast is shown.
                if (guardBean.getIsUser() == 2) {//更新共享状态
                    updateShareState(guardBean, jsonUtils.isState() ? "1" : "0");
                }
                if (jsonUtils.isState()) {
                    getView().showToast(1);
                } else {
                    // Server failures show toast code 2 with the server's message, while parse and
                    // network failures show code 2 alone.
                    getView().showToast(2, jsonUtils.getMsg());
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showToast(0);
            }
        });

    }

    public void updateShareState(MyLocksNewBean.GuardListBean guardBean, String openState) {
        model.updateShareState(guardBean, openState, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The loading indicator is hidden only when the share-state reply arrives; errors
                // go only to the base handler.
                getView().hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);

            }
        });
    }

    /**
     * Returns eight zero bytes when guardFloor is null or empty; otherwise it sets one bit for the
     * floor's leading number. For example, "1203" gives floor 12, and toBitMask sets byte 6 to
     * 0x08.
     */
    public byte[] buildMaskFrame(String guardFloor) {
        byte[] b0 = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
        if (!TextUtils.isEmpty(guardFloor)) {
            b0 = toBitMask(parseSegment(guardFloor));
        }

        return b0;
    }

    private static int parseSegment(String dropped) {
        // Length 4 keeps the first two digits ("1203" gives 12), length 3 keeps the first digit
        // ("503" gives 5), and length 1 or 2 keeps the whole text ("7" gives 7). Any other length
        // yields 1, and non-digit text throws NumberFormatException.
        if (dropped.length() == 4) {
            return Integer.parseInt(dropped.substring(0, 2));
        } else {
            if (dropped.length() == 3) {
                return Integer.parseInt(dropped.substring(0, 1));
            } else {
                if ((dropped.length() == 1) || (dropped.length() == 2)) {
                    return Integer.parseInt(dropped);
                }
            }

        }
        return 1;
    }

    // Sets bit (num - 1) of the 8-byte mask; byte 7 holds bits 1..8, byte 6 bits 9..16, and so on.
    private static byte[] toBitMask(int num) {
        byte[] b = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};

        // Callers are expected to pass 1 to 64; any value above 64 leaves the mask all zero.
        if (num > 64) {
            return b;
        }

        // Multiples of 8 take the top bit of their byte: 8 sets b[7] = 0x80 and 16 sets b[6] =
        // 0x80. Other values go to the else branch, where 12 sets b[6] = 1 << 3 = 0x08.
        if (num % b.length == 0) {
            b[b.length - num / b.length] = (byte) bitValue(b.length);
        } else {
            if (num % b.length != 0) {
                b[b.length - 1 - num / b.length] = (byte) bitValue(num % b.length);
            }
        }
        return b;
    }

    public byte[] buildPasswordFrame(String password) {
        // The password needs at least four decimal digits, and each pair is parsed as a decimal
        // number: "1234" gives bytes 12 (0x0C) and 34 (0x22). Shorter text throws
        // StringIndexOutOfBoundsException.
        byte passwordBytes[] = new byte[2];//密码
        passwordBytes[0] = (byte) Integer.parseInt(password.substring(0, 2));//密码高位
        passwordBytes[1] = (byte) Integer.parseInt(password.substring(2, 4));//密码低位
        // The frame is 11 bytes long and its length byte 0x0a is one less than that. The final
        // slot starts at zero and is overwritten by the checksum.
        byte bPd[] = {(byte) 0x0a,//长度
                (byte) 0xff, (byte) 0xff,//Id
                (byte) 0x00,//设置指令
                (byte) 0x19,//操作指令
                (byte) (BleDoorProtocol.PASSWORD_HEAD[0] & 0xFF), (byte) (BleDoorProtocol.PASSWORD_HEAD[1] & 0xFF),//密码头
                passwordBytes[0], passwordBytes[1],//密码
                (byte) 0x00,//密码尾
                (byte) 0x00//校验
        };
        // XORs bytes 0 to 9. Sign extension of negative bytes only affects bits above the low 8,
        // which the mask drops, so the result equals a plain byte XOR.
        int count = 0;
        count ^= bPd[0];
        count ^= bPd[1];
        count ^= bPd[2];
        count ^= bPd[3];
        count ^= bPd[4];
        count ^= bPd[5];
        count ^= bPd[6];
        count ^= bPd[7];
        count ^= bPd[8];
        count ^= bPd[9];
        bPd[10] = (byte) (count & 0xff);//异或校验
        return bPd;
    }

    public byte[] buildQueryFrame() {// 查询开锁帧
        // The frame is 15 bytes long and its length byte 0x0E is one less than that. Bytes 5 to 12
        // hold the two four-byte query constants, and byte 13 stays zero.
        byte b0[] = {(byte) 0x0E,//长度
                (byte) 0xFF, (byte) 0xFF,//Id
                (byte) 0x00,//设置指令
                (byte) 0x20,//操作指令
                (byte) (BleDoorProtocol.QUERY_KEY_PART1[0] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART1[1] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART1[2] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART1[3] & 0xFF),//密码
                (byte) (BleDoorProtocol.QUERY_KEY_PART2[0] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART2[1] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART2[2] & 0xFF), (byte) (BleDoorProtocol.QUERY_KEY_PART2[3] & 0xFF),
                0x00, 0x00};
        // Uses the same XOR rule as the password frame, over bytes 0 to 13, with the result stored
        // in byte 14.
        int count = 0;
        count ^= b0[0];
        count ^= b0[1];
        count ^= b0[2];
        count ^= b0[3];
        count ^= b0[4];
        count ^= b0[5];
        count ^= b0[6];
        count ^= b0[7];
        count ^= b0[8];
        count ^= b0[9];
        count ^= b0[10];
        count ^= b0[11];
        count ^= b0[12];
        count ^= b0[13];
        b0[14] = (byte) (count & 0xff);//异或校验
        return b0;
    }

    /**
     * reqStr must hold at least eight bytes, which are copied unchanged into positions 5 to 12.
     * The layout matches the query frame except for operation byte 0x22.
     */
    public byte[] buildFrame(byte[] reqStr) {// 开锁帧
        byte b0[] = {(byte) 0x0E,//长度
                (byte) 0xFF, (byte) 0xFF,//Id
                (byte) 0x00,//设置指令
                (byte) 0x22,//操作指令
                (byte) reqStr[0], (byte) reqStr[1], (byte) reqStr[2], (byte) reqStr[3],//密码
                (byte) reqStr[4], (byte) reqStr[5], (byte) reqStr[6], (byte) reqStr[7],
                0x00, 0x00};
        int count = 0;
        count ^= b0[0];
        count ^= b0[1];
        count ^= b0[2];
        count ^= b0[3];
        count ^= b0[4];
        count ^= b0[5];
        count ^= b0[6];
        count ^= b0[7];
        count ^= b0[8];
        count ^= b0[9];
        count ^= b0[10];
        count ^= b0[11];
        count ^= b0[12];
        count ^= b0[13];
        b0[14] = (byte) (count & 0xff);//异或校验
        return b0;
    }

    /**
     * A visiterFlag that is null, empty or the literal text "null" gives an all-zero mask.
     * Otherwise the flag is shifted by serverFlag and turned into a one-bit mask.
     */
    public byte[] buildVisitorFrame(String visiterFlag, String serverFlag) {
        byte[] b0 = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
        if (!TextUtils.isEmpty(visiterFlag) && !TextUtils.equals("null", visiterFlag)) {
            b0 = toHexBitMask(parseSegment2(visiterFlag, serverFlag));
        }

        return b0;
    }

    private static int parseSegment2(String dropped, String serverFlag) {
        // An empty serverFlag counts as 1, which leaves the flag unchanged. For example, flag "10"
        // with serverFlag "3" gives 10 - 2 = 8, which becomes b[7] = 0x80. Both strings must be
        // decimal integers, or Integer.valueOf throws.
        serverFlag = TextUtils.isEmpty(serverFlag) ? "1" : serverFlag;
        int serial = Integer.valueOf(dropped) - (Integer.valueOf(serverFlag) - 1);
        return serial;
    }


    private static byte[] toHexBitMask(int num) {
        byte[] b = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};

        if (num > 64) {
            return b;
        }

        // Places the bit the same way toBitMask does; only the bit value comes from hex instead of
        // bitValue.
        if (num % b.length == 0) {
            b[b.length - num / b.length] = (byte) hex(b.length);
        } else {
            if (num % b.length != 0) {
                b[b.length - 1 - num / b.length] = (byte) hex(num % b.length);
            }
        }
        return b;
    }

    private static int hex(int idx) {
        // Formatting 1 << (idx - 1) as hex text and parsing it back as hex returns the same
        // number, so hex(idx) equals bitValue(idx). For example, idx 4 gives "8" and then 8.
        return Integer.valueOf(Integer.toHexString(1 << ((idx - 1))), 16);
    }

    private static int bitValue(int idx) {
        // idx 1 to 8 gives 1 to 128, and the callers' byte cast turns 128 into 0x80.
        return (1 << ((idx - 1)));
    }
}
