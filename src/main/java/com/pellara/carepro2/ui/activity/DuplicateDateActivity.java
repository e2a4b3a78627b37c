/*
 * Lets the user pick the weekdays on which something repeats, then returns the choice to the
 * caller. The REPEAT_DATE_POINT extra may hold comma-separated row indices, Monday being 0, and
 * those rows start checked. Each tap on a row toggles its checkbox and records the new state in
 * stateCheckedMap, which the adapter reads to draw the rows. Leaving through the BACK key or the
 * title-bar back button calls returnData. It sends back a display label under WEEK_STRING and the
 * checked indices under REPEAT_DATE_POINT, with result code 101.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.ui.adapter.DuplicateDateAdapter;
import com.pellara.carepro2.ui.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DuplicateDateActivity extends AppCompatActivity {
    @BindView(R.id.date_view)
    ListView  lvData;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    // 用来保存List条目状态
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    /**
     * The seven localized day names in Monday-first order, so a row's position is the index
     * written to and read from REPEAT_DATE_POINT.
     */
    private List<String> mData=new ArrayList<>();
    private String NotRepeat;
    private String Monday;
    private String Tuesday;
    private String Wednesday;
    private String Thursday;
    private String Friday;
    private String Saturday;
    private String Sunday;
    private DuplicateDateAdapter adapter;
    /**
     * Rebuilt on every call to getCheckedResult, and then read by returnData.
     */
    private StringBuilder mCheckedData;

    /**
     * This key is used both for the incoming selection and for the returned one, in the same
     * "index,index" format.
     */
    public static String REPEAT_DATE_POINT = "duplicate_date";

    public static String WEEK_STRING = "week_str";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_date);
        ButterKnife.bind(this);
        // On OPPO devices the status bar is coloured directly and its text made dark, and every
        // other device uses ImmersionBar for the same light-bar look.
        if(Build.MANUFACTURER.equalsIgnoreCase("OPPO")){
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.seal_bg));
                window.setNavigationBarColor(getResources().getColor(R.color.transparent));
            }
            UIUtils.setOPPOStatusTextColor(true, DuplicateDateActivity.this);
        }else
            ImmersionBar.with(DuplicateDateActivity.this).statusBarColor(R.color
                    .white).statusBarDarkFont(true).init();

        initData();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK returns the current selection through returnData, the same as the title-bar back
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            returnData();
        }
        return super.dispatchKeyEvent(event);
    }
    private void initData() {
        tv_right.setVisibility(View.GONE);
        title.setText(R.string.repeat);
        // Multiple-choice mode lets setItemChecked keep a checked flag for each row alongside
        // stateCheckedMap.
        lvData.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Resources resources = getResources();
        NotRepeat = resources.getString(R.string.not_repeat);
        Monday = resources.getString(R.string.monday);
        Tuesday = resources.getString(R.string.tuesday);
        Wednesday = resources.getString(R.string.wednesday);
        Thursday = resources.getString(R.string.thursday);
        Friday = resources.getString(R.string.friday);
        Saturday = resources.getString(R.string.saturday);
        Sunday = resources.getString(R.string.sunday);
        mData.add(Monday);
        mData.add(Tuesday);
        mData.add(Wednesday);
        mData.add(Thursday);
        mData.add(Friday);
        mData.add(Saturday);
        mData.add(Sunday);
        // This call must come after mData is filled, because it loops over mData.size(), and
        // before the adapter is built so the first draw shows the initial states.
        initCheckedMaps();
        //设置适配器
        adapter = new DuplicateDateAdapter(this,mData,stateCheckedMap);
        lvData.setAdapter(adapter);
        setOnListViewItemClickListener();
    }

    private void initCheckedMaps() {
        // A null or empty extra leaves all seven rows unchecked. Otherwise, for example, "0, 4"
        // splits to "0" and " 4", which are trimmed and check Monday and Friday; any token that
        // isn't a number makes Integer.parseInt throw.
        String idPoint = getIntent().getStringExtra(REPEAT_DATE_POINT);
        //说明是新闹钟,默认是全部不勾选状态
        if (TextUtils.isEmpty(idPoint)) {
            setInitCheckedMap();
        } else {
            setAllCheckedMap();
            String[] split = idPoint.split(",");
            for (int i=0;i<split.length;i++){
                setInitCheckedMap(Integer.parseInt(split[i].trim()));
            }

        }
    }

    //设置ListView条目项点击事件
    private void setOnListViewItemClickListener() {
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateCheckBoxStatus(view, position);
            }
        });
    }

    /**
     * 设置Item项被点击的状态值
     * Toggles checked state of a checkbox.
     */
    private void updateCheckBoxStatus(View view, int position) {
        // This relies on each row's tag being the adapter's ViewHolder; any other tag makes the
        // cast fail.
        DuplicateDateAdapter.ViewHolder vh = (DuplicateDateAdapter.ViewHolder) view.getTag();
        // 改变CheckBox的状态
        vh.checkBox.toggle();
        // 将CheckBox的选中状况记录下来
        lvData.setItemChecked(position,vh.checkBox.isChecked());
        //调整选定条目
        stateCheckedMap.put(position, vh.checkBox.isChecked());
        // Redraws the rows so the adapter picks up the updated map.
        adapter.notifyDataSetChanged();
        Log.d("archer", "CheckedMap || " + stateCheckedMap.toString());
    }
    // 初始化map集合，默认ListView条目项都为未勾选状态
    private void setInitCheckedMap() {
        for (int i = 0; i < mData.size(); i++) {
            stateCheckedMap.put(i, false);
            lvData.setItemChecked(i, false);
        }
    }
    // 将指定的ListView条目项设为勾选状态
    private void setInitCheckedMap(int i) {
        stateCheckedMap.put(i, true);
        lvData.setItemChecked(i, true);
    }
    // 初始化map集合，ListView条目项都设为未勾选状态
    private void setAllCheckedMap() {
        for (int i = 0; i < mData.size(); i++) {
            stateCheckedMap.put(i, false);
            lvData.setItemChecked(i,false);
        }
    }
    //获取用户点选的点的位置
    private String getCheckedResult() {
        mCheckedData = new StringBuilder();
        StringBuilder result = new StringBuilder();
        // Keys are read as 0..size-1, which holds because initCheckedMaps puts every index from 0
        // to 6. With Monday and Friday checked, mCheckedData becomes "0,4," and result becomes the
        // two names, each followed by a comma.
        for (int i = 0; i < stateCheckedMap.size(); i++) {
            if (stateCheckedMap.get(i)){
                // Side effect: returnData reads mCheckedData afterwards, so this method must run
                // first.
                mCheckedData.append(i+",");
                result.append(mData.get(i)+",");
            }
        }
        String s=result.toString();
        // With nothing checked the label is the "not repeat" string and mCheckedData stays empty.
        if (TextUtils.isEmpty(s))
            return NotRepeat;
        // Drops the trailing comma before the names are summarised.
        return getFormatDate(s.substring(0,s.length()-1));
    }
    //转变数据如果选了几天
    private String getFormatDate(String s) {
        // Matches by substring on the joined names. Exactly Monday to Friday gives working_day,
        // only Saturday and Sunday gives weekend, and all seven give everyday. Any other set is
        // returned as the comma-joined names.
        if(s.contains(Monday)&&s.contains(Tuesday)&&s.contains(Wednesday)&&s.contains(Thursday)&&s.contains(Friday)&&!s.contains(Saturday)&&!s.contains(Sunday))
            return getResources().getString(R.string.working_day);
        else if(!s.contains(Monday)&&!s.contains(Tuesday)&&!s.contains(Wednesday)&&!s.contains(Thursday)&&!s.contains(Friday)&&s.contains(Saturday)&&s.contains(Sunday))
            return getResources().getString(R.string.weekend);
        else if(s.contains(Monday)&&s.contains(Tuesday)&&s.contains(Wednesday)&&s.contains(Thursday)&&s.contains(Friday)&&s.contains(Saturday)&&s.contains(Sunday))
            return getResources().getString(R.string.everyday);
        return s;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            returnData();
        }
    }

    private void returnData() {
        Intent data = new Intent();
        data.putExtra(WEEK_STRING, getCheckedResult());
        // getCheckedResult, called on the line above, must already have filled mCheckedData. Its
        // trailing comma is cut, so "0,4," is returned as "0,4", and an empty selection is
        // returned as "".
        if(mCheckedData.length()<=0)
            data.putExtra(REPEAT_DATE_POINT,"");
        else data.putExtra(REPEAT_DATE_POINT,mCheckedData.toString().substring(0,mCheckedData.length()-1));
        // The caller identifies this result by code 101.
        setResult(101, data);
        finish();
    }
}
