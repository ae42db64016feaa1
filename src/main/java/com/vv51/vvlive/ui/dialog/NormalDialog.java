/*
 * Shows a title, a message and up to two buttons. Its setup comes from the arguments written by
 * the factory methods, plus optional button texts and a confirm colour set by the caller. The
 * setters work both before and after the dialog is built: they store the value and, when the views
 * already exist, apply it at once. onCreateDialog applies the stored values after the layout and
 * the arguments, so they override the layout defaults. A button click always dismisses the dialog
 * and then, if a listener is set, enters the listener's callback chain for that button.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class NormalDialog extends BaseDialog {

    /**
     * The screens answer the two buttons under several names. A click enters each chain at its
     * top and every default hands on to the next name, so the one a listener implements is
     * reached: the cancel button runs onSelected, onCancel and onNegativeClick, the confirm button
     * onCancelled, onConfirm and onPositiveClick.
     */
    public interface NormalDialogListener<T> {
        default void onSelected(NormalDialog dialog) {
            onSelected((Object) dialog);
        }

        default void onSelected(Object dialog) {
            onCancel((NormalDialog) dialog);
        }

        default void onCancel(NormalDialog dialog) {
            onCancel((Object) dialog);
        }

        default void onCancel(Object dialog) {
            onNegativeClick(dialog);
        }

        default void onNegativeClick(Object dialog) {
        }

        default void onCancelled(NormalDialog dialog) {
            onCancelled((Object) dialog);
        }

        default void onCancelled(Object dialog) {
            onConfirm((NormalDialog) dialog);
        }

        default void onConfirm(NormalDialog dialog) {
            onConfirm((Object) dialog);
        }

        default void onConfirm(Object dialog) {
            onPositiveClick(dialog);
        }

        default void onPositiveClick(Object dialog) {
        }
    }

    /**
     * Raw type so that both listener forms can be stored here; null means a click only dismisses
     * the dialog.
     */
    private NormalDialogListener listener = null;

    private TextView titleView;

    /** 文本内容 */
    private TextView textView;

    /** 取消按钮 */
    private TextView cancelView;

    /** 确定按钮 */
    private TextView confirmView;

    /** 分隔线 */
    private View dividerView;

    /**
     * Empty means unset, and onCreateDialog then keeps the text from the layout. The setters never
     * store an empty or null value, so once set, a text cannot be cleared again.
     */
    private String cancelText = "";
    private String confirmText = "";

    /**
     * Colour state list resource ids. A negative value, the default, leaves the layout's colour in
     * place.
     */
    private int cancelColor = -1;
    private int confirmColor = -1;

    /**
     * 新建一个实例
     *
     * @param title
     *            标题
     * @param text
     *            文本
     * @param buttonType
     *            按钮类型: 0、2 只存在取消按钮; 1 只存在确定按钮; 其他值两个按钮都存在
     */
    public static NormalDialog newInstance(String title, String text, int buttonType) {
        // Modal level 0, so the usual ways of closing the dialog stay active.
        return newInstanceWithModal(title, text, buttonType, 0);
    }

    /**
     * 新建一个实例
     *
     * @param title
     *            标题
     * @param text
     *            文本
     * @param buttonType
     *            按钮类型: 0、2 只存在取消按钮; 1 只存在确定按钮; 其他值两个按钮都存在
     * @param modal
     *            0: 正常可关闭对话框
     *            1: 点击对话框周围不关闭，但可点返回键关闭
     *            2: 点击对话框周围不关闭，也不可点返回键关闭
     */
    public static NormalDialog newInstanceWithModal(String title, String text, int buttonType, int modal) {
        NormalDialog nd = new NormalDialog();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putInt("buttonType", buttonType);
        bundle.putInt("modal", modal);

        nd.setArguments(bundle);

        return nd;
    }

    /**
     * The listener form that names the dialog type T it is told about; it answers like
     * NormalDialogListener.
     */
    public interface OnButtonClickListener<T> extends NormalDialogListener<T> {
    }

    public NormalDialog setOnButtonClickListener(OnButtonClickListener<NormalDialog> listener) {
        // Only narrows the parameter type; the listener is stored exactly as in setListener.
        return setListener(listener);
    }

    public NormalDialog setListener(NormalDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public NormalDialog setCancelText(String cancelText) {
        // Null or empty input is ignored and the previous text is kept.
        if (null == cancelText || cancelText.equals(""))
        {
            return this;
        }
        this.cancelText = cancelText;
        // cancelView is null until onCreateDialog runs; before that the text is only stored, and
        // it is applied there.
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
        return this;
    }

    public NormalDialog setConfirmText(String confirmText) {
        if (null == confirmText || confirmText.equals(""))
        {
            return this;
        }
        this.confirmText = confirmText;
        if (confirmView != null) {
            confirmView.setText(confirmText);
        }
        return this;
    }

    public NormalDialog setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;

        // A negative id is stored but not applied, which keeps the current colour.
        if ((confirmView != null) && (this.confirmColor >= 0)) {
            confirmView.setTextColor(getResources().getColorStateList(this.confirmColor));
        }
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.dialog_normal, null);
        Dialog dialog = createDialog(view);

        titleView = (TextView) view.findViewById(R.id.tv_normal_dialog_title);
        textView = (TextView) view.findViewById(R.id.tv_normal_dialog_text);
        cancelView = (TextView) view.findViewById(R.id.tv_normal_dialog_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_normal_dialog_confirm);
        dividerView = view.findViewById(R.id.v_normal_diloag_bt_divi);

        cancelView.setOnClickListener(buttonClickListener);
        confirmView.setOnClickListener(buttonClickListener);

        // Without arguments the dialog shows an empty message and only the cancel button, the same
        // as button type 2.
        if (bundle != null) {
            String title = bundle.getString("title");
            String text = bundle.getString("text");
            int modal = bundle.getInt("modal");
            // Any modal value other than 1 or 2 keeps the default closing behaviour.
            if (modal == 1) {
                dialog.setCanceledOnTouchOutside(false);
            } else if (modal == 2) {
                dialog.setCanceledOnTouchOutside(false);
                // The key listener consumes both the press and the release of the back key, so
                // only the buttons or code can close the dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 禁用 Back 按键
                        if (KeyEvent.KEYCODE_BACK == keyCode) {
                            return true;
                        }
                        return false;
                    }
                });
            }

            int buttonType = bundle.getInt("buttonType");

            // A null or empty title keeps whatever title the layout provides.
            if (title != null && !"".equals(title)) {
                titleView.setText(title);
            }
            textView.setText(text);
            applyButtonType(buttonType);
        } else {
            textView.setText("");
            applyButtonType(2);
        }

        // Stored texts and colours are applied last so they win over the layout and the button
        // type. For example, setConfirmText called before show() still reaches the confirm button
        // here.
        if (!TextFormat.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextFormat.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (confirmColor >= 0) {
            confirmView.setTextColor(getResources().getColorStateList(confirmColor));
        }

        if (cancelColor >= 0) {
            cancelView.setTextColor(getResources().getColorStateList(cancelColor));
        }

        return dialog;
    }

    /**
     * Works on the bits of buttonType. (t | 2) == 2 holds only for 0 and 2, and (t | 1) == 1 holds
     * only for 0 and 1, but 0 is already taken by the first branch. So 0 and 2 hide confirm, 1
     * hides cancel, and a value such as 3 (3 | 2 = 3) or -1 leaves both buttons and the divider
     * visible. The one remaining button gets its background replaced.
     */
    private void applyButtonType(int buttonType) {
        if ((buttonType | 2) == 2) // 只有取消按钮存在
        {
            dividerView.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
            cancelView.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
        } else if ((buttonType | 1) == 1) // 只有确认按钮存在
        {
            dividerView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            confirmView.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
        }
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the callback, so the listener sees an already
            // closing dialog. Without a listener a click only closes it.
            dismiss();
            // The cast-free raw listener is called at the top of the chain for the clicked button;
            // any other view id does nothing.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.tv_normal_dialog_cancel:
                        listener.onSelected(NormalDialog.this);
                        break;

                    case R.id.tv_normal_dialog_confirm:
                        listener.onCancelled(NormalDialog.this);
                        break;
                }
            }
        }
    };

}
