/*
 * Hosts a ReportPanel as the whole screen for reporting one user. start passes the user id in an
 * Intent extra, and onCreate reads it back and uses the panel's root view as the content view.
 */
package com.vv51.vvlive.ui.show.ReportView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.roots.FragmentActivityRoot;

public class ReportActivity extends FragmentActivityRoot {
    private ReportPanel reportPanel;

    /**
     * 启动报告用户页面;
     */
    public static void start(Activity activity, long userId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // If the extra is missing, the id is 0, and that value goes to the panel unchanged.
        long userId = intent.getLongExtra("userId", 0);
        reportPanel = new ReportPanel(this, userId);

        setContentView(reportPanel.getView());
    }
}
