// Plain stand-in for the RongCloud IM CommandMessage: a named command with a data string.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class CommandMessage extends MessageContent {
    private final String name;
    private final String data;

    private CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandMessage obtain(String name, String data) {
        return new CommandMessage(name, data);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    /**
     * Only the name and data go into the parcel; RongCloud's CommandMessage also encodes them for
     * sending through the IM server.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(data);
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        @Override
        public CommandMessage createFromParcel(Parcel in) {
            return new CommandMessage(in.readString(), in.readString());
        }

        @Override
        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };
}
