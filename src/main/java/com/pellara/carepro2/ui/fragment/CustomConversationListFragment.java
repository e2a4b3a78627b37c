/*
 * Lists the chat groups of the current watch, using its own layout in place of the parent's list.
 * onCreateView wires the list, registers two BroadcastManager actions and loads groups for the
 * stored watch id. "watch_info" reloads the list for a new id, and "get_unread" recomputes unread
 * state. Each successful load replaces mList, saves it as JSON under "group_bean" and recomputes
 * unread state, which also runs on every resume and item click. chatListAdapter is nulled in
 * onDestroyView so late asynchronous callbacks return early.
 */
package com.pellara.carepro2.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ChatListBean;
import com.pellara.carepro2.listener.IChatListView;
import com.pellara.carepro2.manager.BroadcastManager;
import com.pellara.carepro2.presenter.ChatListPresenter;
import com.pellara.carepro2.ui.adapter.ChatListAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页：当前手表的家庭群聊（/Index/single_device），群列表存入 SP "group_bean" 供 MemberActivity 使用，点击群进入群聊。
 * 收到 "get_unread" 时把融云的未读总数以 "send_unread" 发给首页角标，有未读的群显示未读标记
 */
public class CustomConversationListFragment extends ConversationListFragment implements IChatListView {

    /**
     * Passed unchanged as the third argument of every chat-list request.
     */
    private static final String KEY = "dqCdjH4AMUHfXCJERAHVKzivDh/hiQJdyoTKwvNkx6k=";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView textView;
    private Unbinder mUnbinder;
    private ChatListPresenter mPresenter;
    private ChatListAdapter chatListAdapter;
    /**
     * Cleared and refilled in place, never reassigned, because the adapter was built with this
     * list and click positions index into it.
     */
    private final List<ChatListBean.ResultBean.GroupBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = new ChatListPresenter(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatListAdapter = new ChatListAdapter(getActivity(), mList);
        rv.setAdapter(chatListAdapter);
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入群：已读并更新角标，打开群聊
                String groupId = mList.get(position).getGroup_id();
                // The group's unread state is cleared first, then the total is recounted and sent,
                // then the chat opens titled with the group's name.
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, groupId, null);
                sendUnread();
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, groupId, mList.get(position).getGroup_name());
            }
        });
        // 切换手表：extra 为新的 watch_id
        BroadcastManager.getInstance(getActivity()).addAction("watch_info", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra named "String" carries the new watch id; an empty or missing id is
                // ignored by load.
                load(intent.getStringExtra("String"));
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("get_unread", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sendUnread();
            }
        });
        load(SPUtils.getString("watch_id", ""));
        return view;
    }

    private void load(String watch_id) {
        // Without a watch id no request is made and the list keeps its current contents.
        if (!TextUtils.isEmpty(watch_id)) {
            mPresenter.getChatList(SPUtils.getString("user_id", ""), watch_id, KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendUnread();
    }

    /**
     * 未读总数发给首页角标；有未读消息的群在列表中标出
     */
    private void sendUnread() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // The total is broadcast as an int under "send_unread" for the home screen's
                // badge.
                BroadcastManager.getInstance(getActivity()).sendBroadcast("send_unread", count.intValue());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The adapter is null once onDestroyView has run, so a reply that arrives after
                // the view is gone is dropped.
                if (chatListAdapter == null) {
                    return;
                }
                // Every conversation with unread messages is matched against every group id.
                // selection ends as the last list index matched in this scan order, or -1 when
                // none match. Example: conversations A with 0 unread and B with 3, and mList [B,
                // C], give selection 0.
                int selection = -1;
                for (Conversation conversation : conversations) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (conversation.getUnreadMessageCount() > 0 && mList.get(i).getGroup_id().equals(conversation.getTargetId())) {
                            selection = i;
                        }
                    }
                }
                chatListAdapter.setSelection(selection);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.GROUP);
    }

    @Override
    public void getChatListSuccess(ChatListBean chatListBean) {
        // Same guard as in sendUnread: a list reply after onDestroyView is ignored.
        if (chatListAdapter == null) {
            return;
        }
        mList.clear();
        // A nonzero code, a missing result or a missing group list leaves mList empty, so the
        // empty-state text shows and an empty list is saved.
        if (chatListBean.getCode() == 0 && chatListBean.getResult() != null && chatListBean.getResult().getGroup() != null) {
            mList.addAll(chatListBean.getResult().getGroup());
        }
        // Saved on every load, including an empty one, so the stored list matches what is
        // displayed.
        SPUtils.putString("group_bean", new Gson().toJson(mList));
        chatListAdapter.notifyDataSetChanged();
        textView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        // Recounted after the list changes, because the highlight index refers to positions in the
        // new mList.
        sendUnread();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both actions by the names used in onCreateView.
        BroadcastManager.getInstance(getActivity()).destroy("watch_info");
        BroadcastManager.getInstance(getActivity()).destroy("get_unread");
        mPresenter.detachView();
        // Nulling the adapter is the signal the asynchronous callbacks check before touching the
        // list.
        chatListAdapter = null;
        mUnbinder.unbind();
    }
}
