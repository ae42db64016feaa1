/*
 * Shows a CategoryDynamicFragment with show type 2 under a header titled from the my_article
 * string. The header's back button closes the activity.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.main.dynamic.category.CategoryDynamicFragment;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class PersonVDynamicActivity extends FragmentActivityRoot {
    private CategoryDynamicFragment dynamicFragment;
    private View backButton;
    private TextView titleView;

    public static void start(FragmentActivity activity){
        Intent intent = new Intent(activity, PersonVDynamicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_v_dymamic);
        // Reuses a fragment restored into the container after recreation. Otherwise it creates one
        // with key_show_type set to 2 and adds it, and the commit is allowed even after state has
        // been saved.
        dynamicFragment = (CategoryDynamicFragment) getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (dynamicFragment == null) {
            dynamicFragment = new CategoryDynamicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_show_type", 2);
            dynamicFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.activity_content, dynamicFragment).commitAllowingStateLoss();
        }
        // Completes any pending transaction now rather than later, so the fragment is attached
        // before onCreate continues to initViews.
        getSupportFragmentManager().executePendingTransactions();
        initViews();
    }

    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_header_title);
        titleView.setText(ViewResourceUtil.getStringById(R.string.my_article));
    }
}
