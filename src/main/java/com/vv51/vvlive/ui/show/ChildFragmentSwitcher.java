/*
 * Runs add, remove, hide, show and replace transactions on a given parent fragment's child
 * fragment manager. Each commit uses commitAllowingStateLoss, so it does not throw after the
 * parent's state is saved, but the change can be lost on restore. Every transaction method except
 * addFragmentNoExec then calls executePendingTransactions, so the change has taken effect when the
 * call returns. The stored activity is only set and cleared; no transaction uses it.
 */
package com.vv51.vvlive.ui.show;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 子コンテナ用
 */
public class ChildFragmentSwitcher implements FragmentSwitcher {
    private FragmentActivity activity;

    public ChildFragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addFragment(Fragment parent, int id, Fragment toBeAdded) {
        // The container id is looked up in the parent fragment's view, because this is that
        // parent's child manager.
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .add(id, toBeAdded)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void addFragmentNoExec(Fragment parent, int id, Fragment toBeAdded) {
        // The transaction stays queued and runs later on the main thread, so toBeAdded may not be
        // attached when this returns.
        FragmentManager manager = parent.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(id, toBeAdded);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void removeFragment(Fragment parent, Fragment toBeRemoved) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .remove(toBeRemoved)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void hideFragment(Fragment parent, Fragment toBeHidden) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction().hide(toBeHidden).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void showFragment(Fragment parent, Fragment toBeShown) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction().show(toBeShown).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void release() {
        // Only drops the activity reference; fragments already added stay as they are.
        activity = null;
    }

    @Override
    public void addFragmentAnimated(
            Fragment parent,
            int inAnimation,
            int outAnimation,
            int id, Fragment toBeAdded) {
        // setCustomAnimations applies inAnimation to the fragment being added and outAnimation to
        // fragments leaving in the same transaction.
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .add(id, toBeAdded)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void showFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, Fragment toBeShown) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .show(toBeShown)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void replaceFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeShown) {
        // replace removes the fragments in container id before adding toBeShown, with the given
        // enter and exit animations.
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .replace(id, toBeShown)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void hideFragmentAnimated(Fragment parent, int inAnimation, int outAnimation, Fragment toBeHidden) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .hide(toBeHidden)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
