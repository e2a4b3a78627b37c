/*
 * Callbacks for a chat list fetch: a parsed ChatListBean, or onError.
 */
package com.pellara.carepro2.listener;

import com.pellara.carepro2.entity.ChatListBean;

public interface IChatListView {

    void getChatListSuccess(ChatListBean chatListBean);

    void onError();

}
