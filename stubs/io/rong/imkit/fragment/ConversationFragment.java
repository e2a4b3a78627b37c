// Plain stand-in for RongCloud IMKit's ConversationFragment (a support-library Fragment), the message view of the
// app's conversation activity: the conversation named by the activity's uri (rong://<package>/conversation/<type>
// ?targetId=..), its messages from the in-memory store (see io.rong.imlib.RongIMClient) oldest first, each drawn by
// the provider registered for its content class (RongIM.registerMessageTemplate), else as plain text; a tap goes to
// that provider's onItemClick. A text box and a send button send a text message (an empty text sends nothing);
// sent messages and messages received while the screen is open join the list. No voice, emoji or pictures.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private Conversation.ConversationType type;
    private String targetId;
    private MessageAdapter adapter;

    private final RongIMClient.OnReceiveMessageListener received = (message, left) -> {
        if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
            add(message);
        }
        return false;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");

        ListView list = new ListView(context);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Message m = messages.get(position);
            IContainerItemProvider.MessageProvider<MessageContent> p = provider(m.getContent());
            if (p != null) {
                p.onItemClick(view, position, m.getContent(), UIMessage.obtain(m));
            }
        });
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            input.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            add(message);
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        // A failed send leaves its message in the list with no mark, whereas
                        // IMKit's view shows each sent message's state, failed included.
                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        }
                    });
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);

        // Asks for every stored message at once, where RongCloud IMKit's conversation view loads
        // the history a page at a time as the list is scrolled up.
        RongIMClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                Collections.reverse(latest);
                latest.removeAll(messages);
                messages.addAll(0, latest);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.addScreen(received);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.removeScreen(received);
    }

    private void add(Message message) {
        if (!messages.contains(message)) {
            messages.add(message);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private static IContainerItemProvider.MessageProvider<MessageContent> provider(MessageContent content) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(content.getClass());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message m = getItem(position);
            IContainerItemProvider.MessageProvider<MessageContent> p = provider(m.getContent());
            if (p == null) {
                TextView v = new TextView(parent.getContext());
                v.setText(ConversationListFragment.summary(m.getContent()));
                return v;
            }
            View v = p.newView(parent.getContext(), parent);
            p.bindView(v, position, m.getContent(), UIMessage.obtain(m));
            return v;
        }
    }
}
