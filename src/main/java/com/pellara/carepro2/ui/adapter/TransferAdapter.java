/*
 * Lists contacts with an avatar and a name, and marks one row chosen through setSelection. A
 * contact with an empty head_pic gets a bundled portrait. That portrait is picked in two steps:
 * the nickname maps to an index, and the index maps to a mipmap resource. Any other contact's
 * picture is loaded from the server base URL plus the relative head_pic path. Nicknames pass
 * through the RongIM emoji helpers before they are shown.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class TransferAdapter extends BaseQuickAdapter<ContactsBean.ResultBean, BaseViewHolder> {
    private Context mContext;
    /**
     * -1 matches no layout position, so no row shows the selection mark at first.
     */
    private int selected = -1;

    public TransferAdapter(Context context, @Nullable List<ContactsBean.ResultBean> data) {
        super(R.layout.item_transfer, data);
        this.mContext = context;
    }

    public void setSelection(int position) {
        this.selected = position;
        // Every row is rebound so the previously marked row loses its mark.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactsBean.ResultBean item) {
        if (this.selected == baseViewHolder.getLayoutPosition()) {
            // In BaseQuickAdapter, setGone with true makes iv2 visible and false makes it gone, so
            // only the selected row shows iv2.
            baseViewHolder.setGone(R.id.iv2, true);
        } else {
            baseViewHolder.setGone(R.id.iv2, false);
        }
        ImageView iv = baseViewHolder.getView(R.id.iv_head);
        // head_pic must be non-null; an empty string selects a bundled portrait instead of a
        // network image.
        if (item.getHead_pic().length() == 0) {
            // A String switch needs a non-null value, so nick_name must be set for contacts
            // without a picture.
            String nickName = item.getNick_name();
            int index = -1;
            switch (nickName) {
                case "爸爸":
                    index = 0;
                    break;
                case "妈妈":
                    index = 1;
                    break;
                case "爷爷":
                    index = 2;
                    break;
                case "奶奶":
                    index = 3;
                    break;
                case "外公":
                    index = 4;
                    break;
                case "外婆":
                    index = 5;
                    break;
                case "叔叔":
                    index = 6;
                    break;
                case "阿姨":
                    index = 7;
                    break;
                case "老师":
                    index = 8;
                    break;
                // Unlisted nicknames keep index -1; "宝宝" is not listed here, so it also keeps -1.
                default:
                    break;
            }
            int portrait = R.mipmap.default_portrait;
            // For example, "奶奶" gives index 3, and case 3 selects grandma. Index -1 matches no
            // case and keeps default_portrait.
            switch (index) {
                case 0:
                    portrait = R.mipmap.dad;
                    break;
                case 1:
                    portrait = R.mipmap.mom;
                    break;
                case 2:
                    portrait = R.mipmap.grandpa;
                    break;
                case 3:
                    portrait = R.mipmap.grandma;
                    break;
                case 4:
                    portrait = R.mipmap.grandfather;
                    break;
                case 5:
                    portrait = R.mipmap.grandmother;
                    break;
                case 6:
                    portrait = R.mipmap.uncle;
                    break;
                case 7:
                    portrait = R.mipmap.aunt;
                    break;
                case 8:
                    portrait = R.mipmap.teacher;
                    break;
            }
            GlideUtils.loadRound(mContext, portrait, iv);
        } else {
            // head_pic is treated as a path relative to the configured server base URL, and the
            // result is drawn round into iv_head.
            GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + item.getHead_pic(), baseViewHolder.<ImageView>getView(R.id.iv_head));
        }
        // Unlike MemberAdapter, there is no null check here, so a null nick_name reaches the
        // SpannableStringBuilder constructor directly.
        SpannableStringBuilder spannable = new SpannableStringBuilder(item.getNick_name());
        SpannableStringBuilder spannableString = AndroidEmoji.replaceEmojiWithText(spannable);
        AndroidEmoji.ensure(spannableString);
        baseViewHolder.setText(R.id.tv_name, spannableString);
    }

}
