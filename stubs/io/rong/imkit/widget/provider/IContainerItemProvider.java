// Plain stand-in for RongCloud IMKit's IContainerItemProvider: MessageProvider is the base of the providers that
// draw one kind of message in a conversation and take its taps (registered with RongIM.registerMessageTemplate).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        /** The view of one message item. */
        public abstract View newView(Context context, ViewGroup group);

        /** Shows the message in a view made by newView. */
        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** A tap on the message item. */
        public void onItemClick(View view, int position, T content, UIMessage message) {
        }
    }
}
