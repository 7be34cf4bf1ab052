/*
 * Stand-in for the MiPush SDK's command result, which is not served: the command, its result
 * code (0 is success) and its arguments.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String mCommand;
    private final long mResultCode;
    private final ArrayList<String> mCommandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        mCommand = command;
        mResultCode = resultCode;
        mCommandArguments = commandArguments == null ? null : new ArrayList<>(commandArguments);
    }

    public String getCommand() {
        return mCommand;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + mCommand + ", resultCode=" + mResultCode
                + ", arguments=" + mCommandArguments + "}";
    }
}
