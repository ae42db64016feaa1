/*
 * Shows a level-up notice for a level passed in through the arguments, as a bottom dialog with no
 * title bar that goes full-screen outside portrait orientation. newInstance stores the level in
 * the argument bundle, and onViewCreated reads it back and writes it into the number and message
 * text. The close icon, the confirm text and a touch-down on the blank area around the card all
 * close the dialog. A configuration change while the dialog is attached and visible dismisses it.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;

public class LevelUpDialog extends BaseWindowDialog
{
    private RelativeLayout rlBlank;

    private RelativeLayout rlDialog;
    private TextView tvLevelNum;
    private TextView tvLevelUpContent;
    private TextView tvConfirm;
    private ImageView ivClose;

    private int level;

    /**
     * The close icon and the confirm text lead to the same dismissal, which tolerates state loss;
     * a click on any other view id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.iv_level_up_close:
                    dismissDialog();
                    break;
                case R.id.tv_level_up_confirm:
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * The level is stored under the key "level", and onViewCreated reads it back with the same
     * key, so the two must match; fragment arguments are kept when the fragment is re-created.
     */
    public static LevelUpDialog newInstance(int level)
    {
        Bundle args = new Bundle();
        args.putInt("level",level);

        LevelUpDialog fragment = new LevelUpDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return createBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // setupWindow calls requestWindowFeature, which Android accepts only before the dialog's
        // content is set, so it has to run here before the inflated view is attached.
        setupWindow();
        View rootView = inflater.inflate(R.layout.user_level_up_dialog_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        rlBlank = (RelativeLayout) view.findViewById(R.id.rl_blank);
        rlDialog = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        tvLevelNum = (TextView) view.findViewById(R.id.tv_level_num);
        tvLevelUpContent = (TextView) view.findViewById(R.id.tv_level_up_content);
        tvConfirm = (TextView) view.findViewById(R.id.tv_level_up_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_level_up_close);

        tvConfirm.setOnClickListener(clickListener);
        ivClose.setOnClickListener(clickListener);

        level = getArguments().getInt("level");

        tvLevelNum.setText(String.valueOf(level));
        // The level fills the placeholder in the message format, so level 12 produces the message
        // with 12 in it, matching the number shown above it.
        tvLevelUpContent.setText(String.format(getString(R.string.usr_level_up_content), level));

        // Returning false leaves the touch unconsumed after the dismiss, so the event continues to
        // any other handlers.
        rlBlank.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    dismiss();
                }
                return false;
            }
        });
        // Returning true consumes every touch on the card, so touches there go no further.
        rlDialog.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * dismissAllowingStateLoss closes the dialog without throwing if the host's state has already
     * been saved.
     */
    private void dismissDialog()
    {
        dismissAllowingStateLoss();
    }

    private void setupWindow()
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The full-screen flag is set for every orientation other than portrait, including
        // landscape.
        if (!isPortrait())
        {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        log2.info("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // A dialog that is detached, hidden or already being removed is left alone; only a showing
        // one is dismissed.
        if (isAdded() && !isHidden() && !isRemoving())
        {
            getDialog().dismiss();
            log2.info("dimiss self and show self in another mode");
        }
    }

    private boolean isPortrait()
    {
        // Any orientation value other than portrait, including undefined, makes this return false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


}
