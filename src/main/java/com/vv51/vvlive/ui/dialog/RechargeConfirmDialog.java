/*
 * Shows a confirmation with a user's avatar, name, numeric id and a count string, all passed to
 * newInstance and carried in the fragment arguments. onCreateDialog reads them back and fills the
 * views. Cancel and confirm forward to the listener through onSelected and onCancelled
 * respectively. The dialog does not close itself, so the listener decides when to dismiss it.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;

public class RechargeConfirmDialog extends BaseDialog {

    public interface RechargeConfirmListener extends PickListener<RechargeConfirmDialog> {}

    private SimpleDraweeView headView;

    private TextView nameView;
    private TextView userIdView;
    private TextView countView;
    private View cancelView;
    private View confirmView;

    private RechargeConfirmListener listener;

    public static RechargeConfirmDialog newInstance(String userHead, String userName, long userId, String count) {
        RechargeConfirmDialog rd = new RechargeConfirmDialog();
        Bundle bundle = new Bundle();
        rd.setArguments(bundle);
        bundle.putString("userHead", userHead);
        bundle.putString("userName", userName);
        bundle.putLong("userId", userId);
        bundle.putString("count", count);
        return rd;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rechrge_confirm, null);
        Dialog dlg = createDialog(view);

        headView = (SimpleDraweeView) view.findViewById(R.id.sv_recharge_dialog_head);
        nameView = (TextView) view.findViewById(R.id.tv_recharge_dialog_name);
        userIdView = (TextView) view.findViewById(R.id.tv_recharge_dialog_userid);
        countView = (TextView) view.findViewById(R.id.tv_recharge_dialog_count);
        cancelView = view.findViewById(R.id.tv_normal_dialog_cancel);
        confirmView = view.findViewById(R.id.tv_normal_dialog_confirm);

        View.OnClickListener clickListener = new View.OnClickListener() {
            // Without a listener the buttons do nothing at all, not even close the dialog.
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    switch (view.getId()) {
                        case R.id.tv_normal_dialog_cancel:
                            listener.onSelected(RechargeConfirmDialog.this);
                            break;
                        case R.id.tv_normal_dialog_confirm:
                            listener.onCancelled(RechargeConfirmDialog.this);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        confirmView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        Bundle arguments = getArguments();
        // Without arguments the views keep their layout content.
        if (arguments != null) {
            String userHead = arguments.getString("userHead");
            String userName = arguments.getString("userName");
            long userId = arguments.getLong("userId");
            String count = arguments.getString("count");

            headView.setImageURI(Uri.parse(userHead));
            nameView.setText(userName);
            // The id is shown as its plain decimal value, so 10086 becomes "10086".
            userIdView.setText(String.valueOf(userId));
            countView.setText(count);
        }

        return dlg;
    }

    public RechargeConfirmDialog setListener(RechargeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss does not throw when the host activity has already saved its
        // state, so the listener can close the dialog from late callbacks as well.
        dismissAllowingStateLoss();
    }
}
