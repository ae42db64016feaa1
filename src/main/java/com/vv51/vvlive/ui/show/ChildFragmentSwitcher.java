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
    public void addChild(Fragment parent, int id, Fragment toBeAdded) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .add(id, toBeAdded)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void addChildNoExec(Fragment parent, int id, Fragment toBeAdded) {
        FragmentManager manager = parent.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(id, toBeAdded);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void removeChild(Fragment parent, Fragment toBeRemoved) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .remove(toBeRemoved)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void hideChild(Fragment parent, Fragment toBeHidden) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction().hide(toBeHidden).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void showChild(Fragment parent, Fragment toBeShown) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction().show(toBeShown).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void release() {
        activity = null;
    }

    @Override
    public void addWithAnimation(
            Fragment parent,
            int inAnimation,
            int outAnimation,
            int id, Fragment toBeAdded) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .add(id, toBeAdded)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void showWithAnimation(Fragment parent, int inAnimation, int outAnimation, Fragment toBeShown) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .show(toBeShown)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void replaceWithAnimation(Fragment parent, int inAnimation, int outAnimation, int id, Fragment toBeShown) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .replace(id, toBeShown)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void hideWithAnimation(Fragment parent, int inAnimation, int outAnimation, Fragment toBeHidden) {
        FragmentManager manager = parent.getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(inAnimation, outAnimation)
                .hide(toBeHidden)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
