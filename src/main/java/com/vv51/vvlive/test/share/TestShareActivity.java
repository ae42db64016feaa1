/*
 * A test screen whose button shows a ShareDialog wired to a SharePresenter. On create it reuses a
 * dialog that the fragment manager already holds under this class's name, as it does after
 * recreation, or else creates a new one.
 */
package com.vv51.vvlive.test.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.vvbase.log.Logger2;

public class TestShareActivity extends FragmentActivityRoot{

    private ShareDialog shareFragment;
    private SharePresenter presenter;

    public static void start(FragmentActivityRoot activity){
        activity.startActivity(new Intent(activity,TestShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2 log = Logger2.getLogger(getClass());
        setContentView(R.layout.activity_test_share);

        findViewById(R.id.btn_test_show_share_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog under the same tag that the lookup below uses, so a recreated
                // activity finds the existing dialog.
                shareFragment.show(getSupportFragmentManager(),TestShareActivity.class.getName());
            }
        });

        shareFragment = (ShareDialog) getSupportFragmentManager().findFragmentByTag(TestShareActivity.class.getName());
        if(null == shareFragment){
            log.info("not share view");
            shareFragment = ShareDialog.newInstance();
        }

        // The presenter is rebuilt on every create, even when the dialog was reused, because the
        // presenter is not kept across recreation.
        presenter = new SharePresenter(this,shareFragment);
    }
}
