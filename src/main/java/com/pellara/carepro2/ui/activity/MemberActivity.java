/*
 * Shows the members of one chat group in a four-column grid with one extra item at the end. The
 * group is found by matching the intent's targetId against the group list cached as JSON under
 * group_bean in SPUtils. Tapping an item's iv view opens MemberCodeActivity, and the back control
 * closes the screen.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.ChatListBean;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.adapter.MemberAdapter;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

//成员管理
public class MemberActivity extends BaseActivity {

   @BindView(R.id.rv)
   RecyclerView rv;
   @BindView(R.id.title)
   TextView title;
   @BindView(R.id.ll_right)
   LinearLayout llRight;
    private ChatListBean.ResultBean.GroupBean bean;

    @Override
   protected BasePresenter createPresenter() {
      // Returns null because this screen has no presenter.
      return null;
   }

   @Override
   protected int provideContentViewId() {
      return R.layout.activity_member;
   }


   @Override
   protected void init(Bundle savedInstanceState) {
      title.setText("成员管理");
      llRight.setVisibility(View.GONE);
      rv.setLayoutManager(new GridLayoutManager(this,4));
      // Defaults to an empty JSON array, so with nothing cached the loop finds no group and bean
      // stays null.
      String groupJson = SPUtils.getString("group_bean", "[]");
      KLog.e(groupJson);
      List<ChatListBean.ResultBean.GroupBean> groupBeans = JSON.parseArray(groupJson, ChatListBean.ResultBean.GroupBean.class);
      for (ChatListBean.ResultBean.GroupBean groupBean : groupBeans) {
         // The first group whose id equals targetId is used; any later duplicate is ignored.
         if (groupBean.getGroup_id().equals(getIntent().getStringExtra("targetId"))){
            bean = groupBean;
            break;
         }
      }
      // 群列表里没有这个群时只显示添加按钮
      List<ChatListBean.ResultBean.GroupBean.MemberBean> member = bean != null ? bean.getMember() : new ArrayList<>();
      // Appends one blank MemberBean at the end, so a group of 3 members gives 4 grid items; when
      // a group was found, this changes that group's own member list.
      member.add(member.size(), new ChatListBean.ResultBean.GroupBean.MemberBean());
      MemberAdapter memberAdapter = new MemberAdapter(this, member);
      rv.setAdapter(memberAdapter);
      memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()){
               // Every iv click opens the same screen and position is not used, so it does not
               // matter which item was tapped.
               case R.id.iv:
                  startActivity(new Intent(mContext, MemberCodeActivity.class));
                  break;
            }
         }
      });
   }

   @OnClick(R.id.ll_back)
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.ll_back:
            finish();
            break;
      }
   }
}
