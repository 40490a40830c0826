/*
 * Parameter object for a recharge call: card, station, mac and socket ids, a type, a money amount,
 * an operation, a command and a code, all strings with setters. orderNo has only a getter, so it
 * is null unless filled by reflection-based mapping.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.params;

public class RechargeRequest {
    private String orderNo;
    private String cardNo;
    private String stationNo;
    private String macId;
    private String socketId;
    private String type;
    /**
     * useMoney is text, so the amount's format and range are left to the caller and the server.
     * Values such as "0", an empty string or a negative number are stored as given.
     */
    private String useMoney;
    private String operation;
    private String command;
    private String code;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
