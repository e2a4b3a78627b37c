// Plain stand-in for RongCloud IMKit's RongIM (the served SDK needs its maker's IM server): hands every call on to
// the in-memory RongIMClient stand-in (see RongIMClient.java) and keeps the registered message item providers.
// startConversation opens the app's conversation activity through its manifest's intent filter
// (rong://<package>/conversation/<type>?targetId=..&title=..). A received message goes to the open conversation
// screens first, then to the app's receive listener.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<IContainerItemProvider.MessageProvider<?>> templates = new ArrayList<>();
    private static final List<RongIMClient.OnReceiveMessageListener> screens = new ArrayList<>();
    private static RongIMClient.OnReceiveMessageListener appListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        templates.clear();
        screens.clear();
        appListener = null;
        RongIMClient.init(context);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            for (RongIMClient.OnReceiveMessageListener screen : new ArrayList<>(screens)) {
                screen.onReceived(message, left);
            }
            return appListener != null && appListener.onReceived(message, left);
        });
    }

    /** Stand-in helper (used by the ConversationFragment stand-in): an open conversation screen hears received messages. */
    public static void addScreen(RongIMClient.OnReceiveMessageListener screen) {
        screens.add(screen);
    }

    public static void removeScreen(RongIMClient.OnReceiveMessageListener screen) {
        screens.remove(screen);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.add(provider);
    }

    /** Stand-in helper (used by the ConversationListFragment stand-in): the registered provider whose @ProviderTag names this content class, or null. */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        for (IContainerItemProvider.MessageProvider<?> p : templates) {
            io.rong.imkit.model.ProviderTag tag = p.getClass().getAnnotation(io.rong.imkit.model.ProviderTag.class);
            if (tag != null && tag.messageContent() == contentClass) {
                return p;
            }
        }
        return null;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        appListener = listener;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }
}
