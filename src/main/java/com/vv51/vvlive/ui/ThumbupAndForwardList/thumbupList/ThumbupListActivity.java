/*
 * Hosts the like list as a standalone screen with a back button and title. start puts the content
 * id in the extra "contentid". onCreate reads it back to build a ThumbupListFragment with
 * isFromWeb true, so the fragment updates its list without a ThumbupAndForwardFragment callback.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class ThumbupListActivity extends FragmentActivityRoot  {
    private ThumbupListFragment fragment;
    public static void start(Activity mac, String postId) {
        Intent intent = new Intent(mac, ThumbupListActivity.class);
        Bundle bundle = new Bundle();
        // This key differs in case from the fragment's "contentId" argument; onCreate reads this
        // same lowercase key.
        bundle.putString("contentid", postId);
        intent.putExtras(bundle);
        mac.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbup);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_header_title);
        title.setText(ViewResourceUtil.getStringById(R.string.thumb_up_list));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // created and committed only when none is found.
        fragment = (ThumbupListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_thumbup);

        if (fragment == null){
            // getExtras is non-null only when the activity was launched through start or with
            // extras of its own.
            fragment = ThumbupListFragment.newInstance(getIntent().getExtras().getString("contentid"),true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_thumbup,fragment).commit();
        }
    }

}
