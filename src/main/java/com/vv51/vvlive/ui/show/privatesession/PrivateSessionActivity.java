package com.vv51.vvlive.ui.show.privatesession;

import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.privatesession.session.SessionListPresenter;

/**
 * Stand-alone page of the private-message sessions, opened from the personal centre. It hosts a
 * PrivateSessionFragment as the global IM entry and owns the session presenter its tabs share.
 */
public class PrivateSessionActivity extends FragmentActivityRoot implements PrivateSessionHost {

    private SessionListPresenter sessionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, PrivateSessionFragment.newInstance(true)).commit();
        }
    }

    @Override
    public Presenter getSessionPresenter() {
        if (sessionPresenter == null) {
            sessionPresenter = new SessionListPresenter(this, getClass().getSimpleName());
        }
        return sessionPresenter;
    }
}
