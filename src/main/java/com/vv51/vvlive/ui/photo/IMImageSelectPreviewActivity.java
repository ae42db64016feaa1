/*
 * Hosts a PhotoPreviewFragment in the root layout's fragmentContainer. The back key is passed to
 * that fragment so it can close the preview itself.
 */
package com.vv51.vvlive.ui.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

import org.apache.log4j.Logger;

public class IMImageSelectPreviewActivity extends FragmentActivityRoot {
    private static final Logger logger = Logger.getLogger(IMImageSelectPreviewActivity.class);
    private PhotoPreviewFragment previewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        FragmentManager fragmentManager = getSupportFragmentManager();
        previewFragment = (PhotoPreviewFragment) fragmentManager.findFragmentById(R.id.fragmentContainer);
        // A new fragment is added only when the container is empty, so a fragment restored after
        // recreation is reused.
        if (null == previewFragment) {
            previewFragment = new PhotoPreviewFragment();
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, previewFragment).commit();
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment may be missing if back arrives before onCreate has assigned it, and the
            // null check covers that case.
            if (null != previewFragment) {
                previewFragment.finishPreview();
            }
        }
        return false;
    }
}
