/*
 * Builds the report screen from eight reason rows, each with its own check image, plus submit and
 * back buttons, all handled by one click listener. Picking a row hides every check, shows that
 * row's check, stores the reason's localized text and enables submit. Submit first checks the
 * network, then sends the user id and stored text through the MasterApiClient. A result of 0 shows
 * a thanks toast and finishes the activity. Other results go to NetErrorHandler, and transport
 * errors are only logged.
 */
package com.vv51.vvlive.ui.show.ReportView;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ReportPanel {
    private FragmentActivity activity;
    private long userId;

    private ViewGroup rootView;

    private RelativeLayout reasonOneLayout,
            reasonTwoLayout,
            reasonThreeLayout,
            reasonFourLayout,
            reasonFiveLayout,
            reasonSixLayout,
            reasonSevenLayout,
            reasonEightLayout;

    private ImageView reasonOneCheck,
            reasonTwoCheck,
            reasonThreeCheck,
            reasonFourCheck,
            reasonFiveCheck,
            reasonSixCheck,
            reasonSevenCheck,
            reasonEightCheck;

    private ImageView submitButton;

    /**
     * Holds the localized text of the chosen reason, not a resource id. It is null until a row is
     * tapped, and this text is what gets sent to the server.
     */
    private String selectedReason;
    private MasterApiClient apiClient;

    private ImageView backButton;
    private TextView titleView;

    private Logger2 logger = Logger2.getLogger(getClass().getName());

    /**
     * initViews runs here, so getView returns a ready view as soon as the panel is constructed.
     */
    public ReportPanel(FragmentActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
        initViews();
    }

    public View getView() {
        return rootView;
    }

    public void initViews() {
        // Inflated with no parent. The hosting activity attaches it through setContentView.
        rootView = (ViewGroup) View.inflate(activity, R.layout.report_view, null);
        reasonOneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_one);
        reasonTwoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_two);
        reasonThreeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_three);
        reasonFourLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_four);
        reasonFiveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_five);
        reasonSixLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_six);
        reasonSevenLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_seven);
        reasonEightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_eight);
        reasonOneCheck = (ImageView) rootView.findViewById(R.id.iv_report_one);
        reasonTwoCheck = (ImageView) rootView.findViewById(R.id.iv_report_two);
        reasonThreeCheck = (ImageView) rootView.findViewById(R.id.iv_report_three);
        reasonFourCheck = (ImageView) rootView.findViewById(R.id.iv_report_four);
        reasonFiveCheck = (ImageView) rootView.findViewById(R.id.iv_report_five);
        reasonSixCheck = (ImageView) rootView.findViewById(R.id.iv_report_six);
        reasonSevenCheck = (ImageView) rootView.findViewById(R.id.iv_report_seven);
        reasonEightCheck = (ImageView) rootView.findViewById(R.id.iv_report_eight);
        submitButton = (ImageView) rootView.findViewById(R.id.iv_report_btn);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_header_title);
        titleView.setText(activity.getResources().getString(R.string.room_roomuser_report));

        // On the first call selectedReason is still null, so submit starts disabled. Only
        // selectReason enables it.
        if (TextFormat.isEmpty(selectedReason)) {
            submitButton.setEnabled(false);
        }

        reasonOneLayout.setOnClickListener(clickListener);
        reasonTwoLayout.setOnClickListener(clickListener);
        reasonThreeLayout.setOnClickListener(clickListener);
        reasonFourLayout.setOnClickListener(clickListener);
        reasonFiveLayout.setOnClickListener(clickListener);
        reasonSixLayout.setOnClickListener(clickListener);
        reasonSevenLayout.setOnClickListener(clickListener);
        reasonEightLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    /**
     * One listener serves all ten clickable views and dispatches on view id. Ids that are not
     * listed fall through without effect.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.iv_report_btn:
                    // Checks again that a reason exists before sending. With no reason it disables
                    // the button instead, so a disabled view stops delivering further clicks.
                    if (TextFormat.isEmpty(selectedReason)) {
                        submitButton.setEnabled(false);
                    } else {
                        submitReport();
                    }
                    break;
                case R.id.rl_report_one:
                    selectReason(reasonOneCheck, R.string.report_one);
                    break;
                case R.id.rl_report_two:
                    selectReason(reasonTwoCheck, R.string.report_two);
                    break;
                case R.id.rl_report_three:
                    selectReason(reasonThreeCheck, R.string.report_three);
                    break;
                case R.id.rl_report_four:
                    selectReason(reasonFourCheck, R.string.report_four);
                    break;
                case R.id.rl_report_five:
                    selectReason(reasonFiveCheck, R.string.report_five);
                    break;
                case R.id.rl_report_six:
                    selectReason(reasonSixCheck, R.string.report_six);
                    break;
                case R.id.rl_report_seven:
                    selectReason(reasonSevenCheck, R.string.report_seven);
                    break;
                case R.id.rl_report_eight:
                    selectReason(reasonEightCheck, R.string.report_eight);
                    break;

                case R.id.iv_back:
                    activity.finish();
                    break;
            }

        }
    };

    /**
     * For example, tapping rl_report_three hides all eight checks, shows reasonThreeCheck and
     * stores getString(R.string.report_three). A later tap replaces the earlier reason, so only
     * one reason is ever sent.
     */
    private void selectReason(ImageView imageView, int reasonString) {
        hideAllChecks();
        imageView.setVisibility(View.VISIBLE);
        selectedReason = activity.getResources().getString(reasonString);
        submitButton.setEnabled(true);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden checks take no layout space.
     */
    private void hideAllChecks() {
        reasonOneCheck.setVisibility(View.GONE);
        reasonTwoCheck.setVisibility(View.GONE);
        reasonThreeCheck.setVisibility(View.GONE);
        reasonFourCheck.setVisibility(View.GONE);
        reasonFiveCheck.setVisibility(View.GONE);
        reasonSixCheck.setVisibility(View.GONE);
        reasonSevenCheck.setVisibility(View.GONE);
        reasonEightCheck.setVisibility(View.GONE);
    }

    /**
     * With no network, only a toast is shown. No request is made and the panel stays open.
     */
    private void submitReport() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        } else {
            // The client is looked up from the app component on each submit and is not cached
            // before first use.
            apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
            apiClient.reportUser(userId, selectedReason, 2,
                    new MasterApiClient.ReportUserCallback() {
                        @Override
                        public void onUserReported(VVProtoRsp rsp) {

                            // Only a result of 0 counts as success.
                            if(rsp.result == 0)
                            {
                                logger.info((Object) "reqReportData-->GetReportUserUrl-->success");
                                ToastHelper.getInstance().showToastRes(R.string.thanks_report);
                                // Finishing the activity also discards this panel. A second submit
                                // can only happen if the first one failed.
                                activity.finish();
                            }else
                            {
                                NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                            }
                        }

                        @Override
                        public boolean OnError(int stateCode, int otherData, Throwable error) {

                            logger.warn("reqReportData-->GetReportUserUrl-->OnError---->"  + stateCode);

                            return false;
                        }

                        @Override
                        public boolean IsCallable() {
                            return true;
                        }
                    });
        }
    }
}
