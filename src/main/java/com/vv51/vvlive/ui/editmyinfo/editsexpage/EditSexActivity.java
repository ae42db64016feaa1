/*
 * Lets the user pick male or female and returns the new value to the caller once they confirm it
 * in a dialog. The current value and a change count arrive as launch extras and drive the first
 * render in updateSexView. A tap on the option that is not currently selected either shows a
 * toast, when the count is above 1, or opens a confirmation dialog. The dialog's cancel callback
 * stores the choice, sets the result under "new_sex" and closes the page.
 */
package com.vv51.vvlive.ui.editmyinfo.editsexpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.utils.FrescoImageUtils;

public class EditSexActivity extends FragmentActivityRoot
{
    // views
    private View backButton;
    private TextView titleView;
    private View maleLayout;
    private View femaleLayout;
    private SimpleDraweeView maleIcon;
    private SimpleDraweeView femaleIcon;
    private TextView maleText;
    private TextView femaleText;

    // sex
    private int sex;
    /**
     * Change count from the caller; values above 1 block any change.
     */
    private int modifyCount;

    /**
     * The value 0 means male and 1 means female, matching the click handler below.
     */
    public static void startForResult(Activity activity,int currentSex,int modifyCount, int requestCode)
    {
        Intent intent = new Intent(activity, EditSexActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("curr_sex", currentSex);
        bundle.putInt("modify_count", modifyCount);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init views
        setContentView(R.layout.activity_edit_sex);

        bindViews();

        Bundle bundle = getIntent().getExtras();
        // getInt falls back to 0 for a missing key, so a launch without these extras shows male
        // with a count of 0.
        sex = bundle.getInt("curr_sex");
        modifyCount = bundle.getInt("modify_count");

        updateSexView();
    }

    private void bindViews()
    {
        backButton = findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        titleView.setText(getString(R.string.me_sex_dialog_title));
        maleLayout = findViewById(R.id.choice_sex_male);
        femaleLayout = findViewById(R.id.choice_sex_femal);
        maleIcon = (SimpleDraweeView) findViewById(R.id.iv_choice_sex_male);
        femaleIcon = (SimpleDraweeView) findViewById(R.id.iv_choice_sex_femal);
        maleText = (TextView) findViewById(R.id.tv_choice_male);
        femaleText = (TextView) findViewById(R.id.tv_choice_female);

        backButton.setOnClickListener(clickListener);
        maleLayout.setOnClickListener(clickListener);
        femaleLayout.setOnClickListener(clickListener);
    }

    private void updateSexView()
    {
        // Only 1 shows female as selected. Any other value, including 0, highlights the male icon
        // and text and greys out the female ones.
        if(sex == 1)
        {
            FrescoImageUtils.setResourceImage(maleIcon,R.drawable.myinfo_choice_sex_un_male);
            FrescoImageUtils.setResourceImage(femaleIcon,R.drawable.myinfo_choice_sex_femal);

            maleText.setTextColor(getResources().getColorStateList(R.color.gray_909896));
            femaleText.setTextColor(getResources().getColorStateList(R.color.editinfo_sex_female_color));
        }
        else
        {
            FrescoImageUtils.setResourceImage(maleIcon,R.drawable.myinfo_choice_sex_male);
            FrescoImageUtils.setResourceImage(femaleIcon,R.drawable.myinfo_choice_sex_un_femal);

            femaleText.setTextColor(getResources().getColorStateList(R.color.gray_909896));
            maleText.setTextColor(getResources().getColorStateList(R.color.editinfo_sex_male_color));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // sexTmp holds the candidate value, so sex only changes once the dialog confirms it.
            boolean isChanged = false;
            int sexTmp = sex;
            switch (v.getId())
            {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.choice_sex_male:
                    // Tapping the option that is already selected leaves isChanged false, so no
                    // toast or dialog appears.
                    if(sex != 0)
                    {
                        sexTmp = 0;
                        isChanged = true;
                    }
                    break;
                case R.id.choice_sex_femal:
                    if(sex != 1)
                    {
                        sexTmp = 1;
                        isChanged = true;
                    }
                    break;
                default:
                    break;
            }

            if(isChanged)
            {
                // With a count of 2, for example, the toast is shown and no dialog opens; with 0
                // or 1 the dialog lets the user go ahead.
                if(modifyCount>1)
                {
                    ToastHelper.getInstance().showToastRes(R.string.me_sex_dialog_toast_out);
                }
                else
                {
                    // The message names the sex being switched to. selectedSex is a final copy so
                    // the anonymous listener can read it after onClick returns.
                    int id = sexTmp == 1 ? R.string.me_sex_dialog_check_female_dialog : R.string.me_sex_dialog_check_male_dialog;
                    final int selectedSex = sexTmp;
                    NormalDialog.newInstance("",getString(id),3).setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onSelected(Object obj) {
                            // onSelected only closes the dialog and keeps the old value;
                            // onCancelled is the callback that applies the change.
                            dismissDialog((NormalDialog)obj);
                        }
                        @Override
                        public void onCancelled(Object obj) {
                            applySex((NormalDialog)obj);
                        }
                        public void dismissDialog(NormalDialog confirmDialog){
                            confirmDialog.dismiss();
                        }
                        // Sets the result before finish() so the caller receives "new_sex" with
                        // RESULT_OK.
                        public void applySex(NormalDialog confirmDialog){
                            sex = selectedSex;
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putInt("new_sex", sex);

                            intent.putExtras(bundle);

                            setResult(RESULT_OK, intent);

                            finish();
                            confirmDialog.dismiss();
                        }
                    }).show(getSupportFragmentManager(),"checkDialog");
                }
            }
        }
    };
}
