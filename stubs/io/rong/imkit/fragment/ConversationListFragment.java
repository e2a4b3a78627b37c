// Plain stand-in for RongCloud IMKit's ConversationListFragment (a support-library Fragment): a plain ListView of
// the in-memory conversations (see io.rong.imlib.RongIMClient), one row "targetId: latest message", newest first,
// refreshed in onResume. A tap on a row whose latest message has a registered item provider
// (RongIM.registerMessageTemplate) hands the tap to that provider's onItemClick.
// Subclasses may replace onCreateView with their own layout.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> shown = new ArrayList<>();

    /** The conversation list uri (which conversation types to show); kept for subclasses. */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            final Conversation c = shown.get(position);
            MessageContent content = c.getLatestMessage();
            @SuppressWarnings("unchecked")
            IContainerItemProvider.MessageProvider<MessageContent> p = content == null ? null
                    : (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(content.getClass());
            if (p != null) {
                Message m = Message.obtain(c.getTargetId(), c.getConversationType(), content);
                p.onItemClick(view, position, content, UIMessage.obtain(m));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (adapter == null) {
                    return;
                }
                shown.clear();
                shown.addAll(conversations);
                adapter.clear();
                for (Conversation c : conversations) {
                    adapter.add(c.getTargetId() + ": " + summary(c.getLatestMessage()));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    static String summary(MessageContent m) {
        if (m instanceof TextMessage) {
            return ((TextMessage) m).getContent();
        } else if (m instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) m).getPoi();
        } else if (m instanceof CommandMessage) {
            return ((CommandMessage) m).getName();
        }
        return "";
    }
}
