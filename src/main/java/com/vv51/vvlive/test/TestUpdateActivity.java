/*
 * Test screen for the update manager. One button asks it to check for a new version, and another
 * clears the version marked as skipped. The listener writes the outcome of the check onto the
 * check button's label.
 */
package com.vv51.vvlive.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.update.UpdateManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class TestUpdateActivity extends FragmentActivityRoot {
    private Button checkUpdateButton;
    private Button clearCacheButton;

    private UpdateManager updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_update);

        checkUpdateButton = (Button) findViewById(R.id.btn_check_update);
        clearCacheButton = (Button) findViewById(R.id.btn_clear_canot);

        // The listener reads updater only when clicked, which can happen only after onCreate has
        // assigned it below.
        checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updater.checkUpdate();
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updater.clearSkippedVersion();
            }
        });

        // Created after the click listeners are set. That order is harmless, because clicks are
        // delivered only once onCreate has finished.
        updater = new UpdateManager(this, true, true);
        updater.setListener(new UpdateManager.UpdateListener() {
            @Override
            public void onUpdateResult(boolean hasUpdate) {

            }

            @Override
            public void onVersionChecked(String remoteVersion) {
                // The remote version string fills the %s placeholder, so the button itself shows
                // which version is available.
                checkUpdateButton.setText(String.format("有更新(%s)", remoteVersion));
            }

            @Override
            public void onNoUpdate() {
                checkUpdateButton.setText("已经是最新版");
            }
        });
    }
}
