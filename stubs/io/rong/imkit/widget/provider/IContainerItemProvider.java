// Plain stand-in for RongCloud IMKit's IContainerItemProvider: MessageProvider is the base of the providers that
// show one kind of message in a conversation (registered with RongIM.registerMessageTemplate).
package io.rong.imkit.widget.provider;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        /** A tap on the message item. */
        public void onItemClick(View view, int position, T content, UIMessage message) {
        }
    }
}
