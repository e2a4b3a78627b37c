/*
 * Fetches the chat list for a user and watch and forwards the parsed bean to the view. A failure
 * is logged and reported only through the view's detail-free onError.
 */
package com.pellara.carepro2.presenter;

import com.pellara.carepro2.entity.ChatListBean;
import com.pellara.carepro2.listener.IChatListView;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Description: 聊天列表
 */
public class ChatListPresenter extends BasePresenter<IChatListView> {

    public ChatListPresenter(IChatListView iChatListView) {
        super(iChatListView);
    }

    /**
     * The callbacks run on the main thread via addSubscription. onCompleted needs no work because
     * the single reply is fully handled in onNext.
     */
    public void getChatList(String user_id, String watch_id, String keySecret) {
        addSubscription(mApiService.getChatList(user_id, watch_id, keySecret), new Subscriber<ChatListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(ChatListBean chatListBean) {
                KLog.e("~~~~~~~~getChatList~~~~~~~~", chatListBean.toString());
                mView.getChatListSuccess(chatListBean);
            }
        });
    }

}
