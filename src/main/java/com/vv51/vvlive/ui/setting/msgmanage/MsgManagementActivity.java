/*
 * Hosts the message-settings fragment in a swipe-back activity. It inflates the root layout and
 * hides the navigation bar on API 21 and above. It reuses the fragment already in the container or
 * adds a new one, then creates a presenter that binds itself to that fragment.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class MsgManagementActivity extends SwideBackActivityRoot {
	private View rootView;
	private MsgManageFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_root, null);
		setContentView(rootView);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		// After the activity is recreated, the fragment may already be in the container. Reusing
		// it avoids adding a second copy.
		fragment = (MsgManageFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = new MsgManageFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentContainer, fragment).commit();
		}
		// Not stored in a field, because the constructor's setPresenter call is what links it to
		// the fragment. The fragment's onViewCreated runs only after this point, since commit is
		// asynchronous.
		new MsgManagePresenter(fragment);

	}
}
