/*
 * Shows contacts with a portrait, name, phone, short-number line, a tag for the logged-in user and
 * an icon chosen by identity. convert works out each part per row. The divider is hidden on the
 * last row, counted from the list size taken at construction. The portrait comes from the server,
 * or when head_pic is empty from a preset image by nick name, a baby image for entries with a
 * watch id, or a default. The identity code then picks the icon and whether tv is shown.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactsBean.ResultBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Set only in the constructor, so later changes to the list do not update it.
     */
    private int itemCount;

    public ContactsAdapter(Context context, @Nullable List<ContactsBean.ResultBean> data) {
        super(R.layout.item_contacts, data);
        mContext = context;
        // data must be non-null here because its size is read.
        itemCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean.ResultBean item) {
        // Layout position plus one equals the count only on the last row. With 3 entries, position
        // 2 gives 3, so only that row hides tv_line.
        if (helper.getLayoutPosition() + 1 == itemCount) {
            helper.setGone(R.id.tv_line, false);
        } else {
            helper.setGone(R.id.tv_line, true);
        }

        ImageView imageView = helper.getView(R.id.iv_head);
        // head_pic must be non-null because its length is read.
        if (item.getHead_pic().length() == 0) {
            switch (item.getNick_name()) {
                case "爸爸":
                    GlideUtils.loadRound(mContext, R.mipmap.dad, imageView);
                    break;
                case "妈妈":
                    GlideUtils.loadRound(mContext, R.mipmap.mom, imageView);
                    break;
                case "爷爷":
                    GlideUtils.loadRound(mContext, R.mipmap.grandpa, imageView);
                    break;
                case "奶奶":
                    GlideUtils.loadRound(mContext, R.mipmap.grandma, imageView);
                    break;
                case "外公":
                    GlideUtils.loadRound(mContext, R.mipmap.grandfather, imageView);
                    break;
                case "外婆":
                    GlideUtils.loadRound(mContext, R.mipmap.grandmother, imageView);
                    break;
                case "叔叔":
                    GlideUtils.loadRound(mContext, R.mipmap.uncle, imageView);
                    break;
                case "阿姨":
                    GlideUtils.loadRound(mContext, R.mipmap.aunt, imageView);
                    break;
                case "老师":
                    GlideUtils.loadRound(mContext, R.mipmap.teacher, imageView);
                    break;
                default:
                    // A name outside the preset list gets the baby portrait when the entry has a
                    // watch id, and the default portrait otherwise.
                    if (!TextUtils.isEmpty(item.getWatch_id())) {
                        GlideUtils.loadRound(mContext, R.mipmap.baby, imageView);
                    } else {
                        GlideUtils.loadRound(mContext, R.mipmap.default_portrait, imageView);
                    }
                    break;
            }
        } else {
            GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + item.getHead_pic(), helper.<ImageView>getView(R.id.iv_head));
        }

        SpannableStringBuilder ni = new SpannableStringBuilder(item.getNick_name());
        ni = AndroidEmoji.replaceEmojiWithText(ni);
        AndroidEmoji.ensure(ni);
        // A null or empty short number shows the "add" prompt instead of the labelled number.
        helper.setText(R.id.tv_name, ni)
                .setText(R.id.tv_content, item.getPhone())
                .setText(R.id.tv_short, TextUtils.isEmpty(item.getShort_horn()) ? "添加短号/亲情号" : "短号/亲情号：" + item.getShort_horn());
        // tv_me is set only when user_id is present. It is shown when the id equals the value
        // stored in SPUtils under user_id, with "" as the fallback.
        if(item.getUser_id()!=null) {
            if (item.getUser_id().equals(SPUtils.getString("user_id", ""))) {
                helper.setVisible(R.id.tv_me, true);
            } else {
                helper.setVisible(R.id.tv_me, false);
            }
        }
        ImageView imageView1 = helper.getView(R.id.iv);
        int index;
        // identity must be non-null. "0" shows tv with the code icon, "1" hides tv with the same
        // icon, "2" hides it with the phone icon and "3" with the watch icon. Any other value
        // leaves both views as they were.
        switch (item.getIdentity()) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                helper.setGone(R.id.tv, true);
                imageView1.setImageResource(R.mipmap.iv_code);
                break;
            case 1:
                helper.setGone(R.id.tv, false);
                imageView1.setImageResource(R.mipmap.iv_code);
                break;
            case 2:
                helper.setGone(R.id.tv, false);
                imageView1.setImageResource(R.mipmap.iv_phone);
                break;
            case 3:
                helper.setGone(R.id.tv, false);
                imageView1.setImageResource(R.mipmap.iv_watch);
                break;
        }
    }
}
