// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): the result of a push command such as "register".
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    public MiPushCommandMessage() {
    }

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
    }


    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
