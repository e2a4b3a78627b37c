/*
 * Shows group conversations with the same round group portrait on every row, plus the group name,
 * last content and time, and a prompt string when the content is empty. setSelection marks one row
 * and redraws all rows so only that row shows the unread badge. The starting value of -1 marks no
 * row.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ChatListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<ChatListBean.ResultBean.GroupBean, BaseViewHolder> {
    private Context mContext;
    /**
     * A layout position, or -1 when no row is selected. It is compared with each row's position in
     * convert.
     */
    private int selection = -1;

    public ChatListAdapter(Context mContext, @Nullable List<ChatListBean.ResultBean.GroupBean> data) {
        super(R.layout.item_conversation_list, data);
        this.mContext = mContext;
    }

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean.ResultBean.GroupBean item) {
        // The unread badge is hidden on every row but the selected one, which shows it.
        if (selection != helper.getLayoutPosition()) {
            helper.setGone(R.id.fr_unread, false);
        }
        if (selection == helper.getLayoutPosition()) {
            helper.setGone(R.id.fr_unread, true);
        }
        // circleCropTransform crops the default group portrait into a circle before it is loaded
        // into iv_head.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(mContext)
                .load(R.drawable.rc_default_group_portrait)
                .apply(options)
                .into(helper.<ImageView>getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getGroup_name())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime());
        // tv_content is set first and then overwritten with the prompt when the content is null or
        // empty.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, R.string.talk_to_family);
        }
    }
}
