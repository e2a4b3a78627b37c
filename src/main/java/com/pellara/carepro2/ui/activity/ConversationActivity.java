/*
 * Opens a group conversation screen from a deep-link URI. init reads the group id and the title
 * from the URI's query, and the right header button starts MemberActivity with that id. There is
 * no presenter, so BaseActivity has nothing to detach.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;

/**
 * 群聊：RongIM.startConversation 打开（rong://包名/conversation/group?targetId=..&title=..），
 * 标题为群名，消息由融云的 ConversationFragment 显示，右上角进入成员管理
 */
public class ConversationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Set once in init and forwarded unchanged as the targetId extra.
     */
    private String targetId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The launching intent must carry a data URI; a missing targetId or title query parameter
        // yields null, so "?targetId=42&title=Family" gives "42" and "Family".
        Uri uri = getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        title.setText(uri.getQueryParameter("title"));
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(mContext, MemberActivity.class);
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
        }
    }
}
