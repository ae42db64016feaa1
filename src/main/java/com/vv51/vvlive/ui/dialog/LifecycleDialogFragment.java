/*
 * Dialog fragment base that logs each lifecycle callback and refuses a second show while the
 * fragment is already shown or attached. The added flag is set by a successful show and by
 * onAttach, and cleared by onDetach. A fragment that has been dismissed and detached can therefore
 * be shown again, while repeated show calls before that are dropped with a warning.
 */
package com.vv51.vvlive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.vvbase.log.Logger2;

public class LifecycleDialogFragment extends DialogFragment {
    /**
     * True from a successful show or attach until detach; only show reads it.
     */
    private boolean added = false;
    protected Logger2 log;

    public LifecycleDialogFragment() {
        log = Logger2.getLogger(this.getClass());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // For example, if show is called twice in a row, the first call sets added and the second
        // logs the warning and returns.
        if (added) {
            log.warn("show false already added");
            return;
        }
        // Exceptions from the support library show are logged, and the fragment is marked as
        // added only when show succeeds.
        try {
            super.show(manager, tag);
            added = true;
        } catch (Exception e) {
            log.warn("show failed " + e);
        }
        // Reached after both a successful show and a caught failure.
        log.info("show end");
    }

    @Override
    public void onAttach(Context context) {
        logLifecycle("DialogFragment Life --> onAttach");
        super.onAttach(context);
        // Also set here so that a fragment attached without going through show, such as one
        // restored by the fragment manager, counts as added.
        added = true;
    }

    @Override
    public void onDetach() {
        logLifecycle("DialogFragment Life --> onDetach");
        super.onDetach();
        // Cleared after the parent's detach so the same instance can be shown again.
        added = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logLifecycle("DialogFragment Life --> onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycle("DialogFragment Life --> onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        logLifecycle("DialogFragment Life --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        logLifecycle("DialogFragment Life --> onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        logLifecycle("DialogFragment Life --> onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        logLifecycle("DialogFragment Life --> onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        logLifecycle("DialogFragment Life --> onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        logLifecycle("DialogFragment Life --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        logLifecycle("DialogFragment Life --> onDestroy");
        super.onDestroy();
    }

    private void logLifecycle(String msg) {
        if (log != null) {
            log.info(msg);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Records when the instance is garbage collected, closing its chain of lifecycle logs.
        logLifecycle("finalize");
        super.finalize();
    }
}
