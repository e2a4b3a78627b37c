/*
 * Shows group members as avatar and name cells, with an add-member cell at the last position.
 * Nicknames are run through the RongIM emoji helpers before display. A member with an empty
 * head_pic gets a built-in portrait chosen by nickname. Any other member's picture is loaded from
 * the server base URL plus the relative head_pic path. Both cases use a round Glide load.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.ChatListBean;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<ChatListBean.ResultBean.GroupBean.MemberBean, BaseViewHolder> {
    private Context mContext;
    private int memberCount;
    public MemberAdapter(Context context, @Nullable List<ChatListBean.ResultBean.GroupBean.MemberBean> data) {
        super(R.layout.item_member, data);
        this.mContext = context;
        // The count is captured once, so the add cell stays at the position given by the
        // constructor-time size even if the list later changes; data must be non-null here.
        this.memberCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatListBean.ResultBean.GroupBean.MemberBean item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv);
        // A null nickname clears the recycled row's previous text.
        if (item.getNick_name() != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(item.getNick_name());
            SpannableStringBuilder spannableString = AndroidEmoji.replaceEmojiWithText(spannable);
            AndroidEmoji.ensure(spannableString);
            baseViewHolder.setText(R.id.tv, spannableString);
        } else {
            baseViewHolder.setText(R.id.tv, "");
        }
        // With four items, memberCount is 4 and position 3 satisfies 4 == 3 + 1, so the fourth
        // cell shows the add icon instead of that member's avatar.
        if (memberCount == baseViewHolder.getLayoutPosition() + 1) {
            // Only the add cell is registered for child clicks, so taps on ordinary avatars are
            // not delivered as child clicks.
            baseViewHolder.addOnClickListener(R.id.iv);
            baseViewHolder.setImageResource(R.id.iv, R.mipmap.iv_member_add);
        } else {
            // head_pic must be non-null; an empty string means there is no uploaded picture and a
            // bundled image is used.
            if (item.getHead_pic().length() == 0) {
                // A missing nickname becomes an empty string so the String switch below does not
                // receive null; it then falls to the default case.
                String nickName = item.getNick_name() != null ? item.getNick_name() : "";
                int identifier = R.mipmap.default_portrait;
                switch (nickName) {
                    case "爸爸":
                        identifier = R.mipmap.dad;
                        break;
                    case "妈妈":
                        identifier = R.mipmap.mom;
                        break;
                    case "爷爷":
                        identifier = R.mipmap.grandpa;
                        break;
                    case "奶奶":
                        identifier = R.mipmap.grandma;
                        break;
                    case "外公":
                        identifier = R.mipmap.grandfather;
                        break;
                    case "外婆":
                        identifier = R.mipmap.grandmother;
                        break;
                    case "叔叔":
                        identifier = R.mipmap.uncle;
                        break;
                    case "阿姨":
                        identifier = R.mipmap.aunt;
                        break;
                    case "老师":
                        identifier = R.mipmap.teacher;
                        break;
                    case "宝宝":
                        identifier = R.mipmap.baby;
                        break;
                    default:
                        // An unmatched nickname still gets the baby portrait when the member has a
                        // watch id; otherwise default_portrait is kept.
                        if (item.getWatch_id() != null) identifier = R.mipmap.baby;
                        break;
                }
                GlideUtils.loadRound(mContext, identifier, imageView);
            } else {
                // head_pic is treated as a path relative to the configured server base URL.
                GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + item.getHead_pic(), baseViewHolder.getView(R.id.iv));
            }
        }
    }

}
