// Stand-in for the Xiaomi push client SDK's command result (not served): a plain Serializable holder.
// resultCode 0 = success; for "register" the first argument is the reg id.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private long resultCode;
    private String reason;
    private ArrayList<String> commandArguments = new ArrayList<>();

    public MiPushCommandMessage(String command, long resultCode, String reason, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
        if (commandArguments != null) {
            this.commandArguments.addAll(commandArguments);
        }
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
