/*
 * Lets the user choose a gender filter and a province for the hot live list, and stores both in
 * the "area_filter" shared preferences. onCreate binds the views, restores the saved filter, and
 * then requests per-area live counts for the current genderType. Each gender tap updates
 * genderType and the highlighted option, then requests the area list again. Tapping a row marks
 * its province as the chosen one. The finish button writes both filters, sets result code 1001 and
 * closes with a slide-down animation; the back key closes the same way without saving.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.AreaLiveNumCallback;
import com.vv51.vvlive.master.proto.rsp.AreaLiveNum;
import com.vv51.vvlive.master.proto.rsp.GetAreaLiveNumListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AreaLiveNumAdapter;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class HotFileterChoiceActivity extends FragmentActivityRoot {
    private ImageView femaleButton;
    private ImageView allButton;
    private ImageView maleButton;
    private TextView femaleText;
    private TextView allText;
    private TextView maleText;
    private ImageView finishButton;
    private ImageView femaleIconImage;
    private ImageView allIcon;
    private ImageView maleIcon;
    private ListView areaListView;
    private List<AreaLiveNum> areaList;
    private AreaLiveNumAdapter areaAdapter;
    /**
     * Gender code sent to getAreaLiveNum: 0 for all, 1 for male, 2 for female, matching the
     * genderFilter strings "", "1" and "2". The default of 0 matters because loadFilter leaves
     * this field alone when the saved gender is empty.
     */
    private int genderType = 0;

    private SharedPreferences preferences;
    /**
     * The gender string that gets persisted; only the setter called with true writes it.
     */
    private String genderFilter;
    /**
     * Province of the chosen row. It holds the localized "hot" string when nothing was saved, and
     * that string is stored back as an empty value.
     */
    private String locationFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_filter_layout);
        initViews();
        bindListeners();
        loadFilter();
        // loadFilter must run first, so that the first request uses the restored genderType and
        // its reply can mark the saved province.
        requestAreaList();
    }


    private void initViews() {
        femaleButton = (ImageView) findViewById(R.id.iv_choice_female);
        femaleText = (TextView) findViewById(R.id.tv_choice_female);
        femaleIconImage = (ImageView) findViewById(R.id.iv_choice_female_icon);

        allButton = (ImageView) findViewById(R.id.iv_choice_all);
        allText = (TextView) findViewById(R.id.tv_choice_all);
        allIcon = (ImageView) findViewById(R.id.iv_choice_all_icon);

        maleButton = (ImageView) findViewById(R.id.iv_choice_male);
        maleText = (TextView) findViewById(R.id.tv_choice_male);
        maleIcon = (ImageView) findViewById(R.id.iv_choice_male_icon);

        finishButton = (ImageView) findViewById(R.id.iv_choice_finish);

        areaListView = (ListView)findViewById(R.id.lv_area_choices);
        areaList = new ArrayList<>();
        areaAdapter = new AreaLiveNumAdapter(this, areaList);
        areaListView.setAdapter(areaAdapter);
    }

    private void bindListeners() {
        femaleButton.setOnClickListener(clickListener);
        allButton.setOnClickListener(clickListener);
        maleButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row first so only one row stays selected; position maps straight to
                // areaList because this list has no header views.
                for (AreaLiveNum item : areaList) {
                    item.setSelect(false);
                }
                locationFilter = areaList.get(position).getProvince();
                areaList.get(position).setSelect(true);
                // The contents did not change, only their flags, so redrawing the visible rows is
                // enough.
                areaListView.invalidateViews();
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_choice_female:
                    // genderType is set before requestAreaList because the request reads it; the
                    // setters called with false never touch genderFilter, so their order does not
                    // matter.
                    genderType = 2;
                    setFemaleChecked(true);
                    setMaleChecked(false);
                    setAllChecked(false);
                    // The counts depend on gender, so the list is fetched again; locationFilter is
                    // kept, and the reply re-marks that province if it is still listed.
                    requestAreaList();
                    break;
                case R.id.iv_choice_all:
                    genderType = 0;
                    setFemaleChecked(false);
                    setMaleChecked(false);
                    setAllChecked(true);
                    requestAreaList();
                    break;
                case R.id.iv_choice_male:
                    genderType = 1;
                    setFemaleChecked(false);
                    setMaleChecked(true);
                    setAllChecked(false);
                    requestAreaList();
                    break;
                case R.id.iv_choice_finish:
                    saveFilterAndExit();
                    break;
                default:
                    break;
            }
        }
    };

    //类型选择相关
    private void setFemaleChecked(boolean checked) {
        // Only the checked branch sets genderFilter; unchecking keeps whatever value the other
        // setter wrote.
        if (checked) {
            genderFilter = "2";
            femaleButton.setImageResource(R.drawable.choice_sex_femal);
            femaleIconImage.setImageResource(R.drawable.img_choice_female);
            femaleText.setTextColor(getResources().getColor(R.color.red_ff99cc));
        } else {
            femaleButton.setImageResource(R.drawable.choice_sex_un_femal);
            femaleIconImage.setImageResource(R.drawable.img_choice_default);
            femaleText.setTextColor(getResources().getColor(R.color.gray_bbbaba));
        }
    }

    private void setAllChecked(boolean checked) {
        if (checked) {
            genderFilter = "";
            allButton.setImageResource(R.drawable.choice_sex_all);
            allIcon.setImageResource(R.drawable.img_choice_all);
            allText.setTextColor(getResources().getColor(R.color.theme_main_2));
        } else {
            allButton.setImageResource(R.drawable.choice_sex_un_all);
            allIcon.setImageResource(R.drawable.img_choice_default);
            allText.setTextColor(getResources().getColor(R.color.gray_bbbaba));
        }
    }

    private void setMaleChecked(boolean checked) {
        if (checked) {
            genderFilter = "1";
            maleButton.setImageResource(R.drawable.choice_sex_male);
            maleIcon.setImageResource(R.drawable.img_choice_male);
            maleText.setTextColor(getResources().getColor(R.color.blue_ff99cc));
        } else {
            maleButton.setImageResource(R.drawable.choice_sex_un_male);
            maleIcon.setImageResource(R.drawable.img_choice_default);
            maleText.setTextColor(getResources().getColor(R.color.gray_bbbaba));
        }
    }

    /**
     * 加载已经选择的筛选选项
     */
    private void loadFilter() {
        // Missing keys fall back to "" for gender, meaning all, and to the "hot" string for
        // location; a saved empty location stays empty.
        preferences = getSharedPreferences("area_filter", MODE_PRIVATE);
        genderFilter = preferences.getString("area_filter_gender", "");
        locationFilter = preferences.getString("area_filter_location", getString(R.string.hot));
        if (TextFormat.isEmpty(genderFilter)) {
            setAllChecked(true);
            setFemaleChecked(false);
            setMaleChecked(false);
        } else {
            setAllChecked(false);
            // Any non-empty value other than "1" is treated as female. For example, a saved "1"
            // gives genderType 1 with male highlighted, and a saved "2" gives genderType 2 with
            // female highlighted.
            if (genderFilter.equals("1")) {
                genderType = 1;
                setFemaleChecked(false);
                setMaleChecked(true);
            } else {
                genderType = 2;
                setFemaleChecked(true);
                setMaleChecked(false);
            }
        }
    }
    //保存选项并且退出，数据刷新交给重载的页面
    private void saveFilterAndExit() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in this preferences file so only the two values below remain.
        editor.clear();
        editor.putString("area_filter_gender", genderFilter);
        // "hot" means no province, so it is saved as an empty string.
        if (locationFilter.equals(getString(R.string.hot))) {
            locationFilter = "";
        }
        editor.putString("area_filter_location", locationFilter);
        // commit writes synchronously, so the values are stored before finish hands the result
        // back to the caller.
        editor.commit();
        setResult(1001);
        finish();
        overridePendingTransition(0, R.anim.activity_uptodown_close_anim);
    }

    private void requestAreaList() {
        AppCore.getInstance().getAppComponent().getMasterApiClient()
                .getAreaLiveNum(genderType, new AreaLiveNumCallback() {
                    @Override
                    public boolean IsCallable() {return true;}
                    @Override
                    public boolean OnError(int errorCode, int errorBusinessCode,
                                           Throwable e) {return false;}
                    @Override
                    public void onResult(GetAreaLiveNumListRsp rsp) {
                        // A result of 0 means success; any other code goes to the default error
                        // handler. A null location list leaves the current rows as they are.
                        if (rsp.result == 0) {
                            if (rsp.location != null) {
                                AreaLiveNum selected = null;
                                // Every row whose province equals locationFilter is marked, but
                                // only the last match is moved. For example, the provinces A, B, C
                                // with filter B become B, A, C.
                                for (AreaLiveNum item : rsp.location) {
                                    if (item.getProvince() != null && item.getProvince().equals(locationFilter)) {
                                        item.setSelect(true);
                                        selected = item;
                                    }
                                }
                                // Refills the same list instance, because the adapter holds a
                                // reference to areaList.
                                areaList.clear();
                                areaList.addAll(rsp.location);
                                if (selected != null) {
                                    areaList.remove(selected);
                                    areaList.add(0, selected);
                                }
                                areaAdapter.notifyDataSetChanged();
                            }
                        } else {
                            NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                        }
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean result = false;
        // Back closes without saving or calling setResult, so the preferences stay unchanged; the
        // method returns false for this key.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0,R.anim.activity_uptodown_close_anim);
        }else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

}
