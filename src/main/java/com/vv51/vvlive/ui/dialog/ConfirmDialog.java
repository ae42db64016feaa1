package com.vv51.vvlive.ui.dialog;

/**
 * A NormalDialog whose listener takes the dialog as a plain object. The cancel button reports
 * onConfirm and the confirm button onCancel, as NormalDialog reports them to onSelected and
 * onCancelled.
 */
public class ConfirmDialog extends NormalDialog {

    public interface OnButtonClickListener {
        void onConfirm(Object dialog);

        void onCancel(Object dialog);
    }

    /**
     * Same arguments as NormalDialog.newInstance.
     */
    public static ConfirmDialog create(String title, String text, int buttonType) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(NormalDialog.newInstance(title, text, buttonType).getArguments());
        return dialog;
    }

    @Override
    public ConfirmDialog setConfirmText(String confirmText) {
        super.setConfirmText(confirmText);
        return this;
    }

    public ConfirmDialog setListener(final OnButtonClickListener listener) {
        super.setListener(new NormalDialogListener() {
            @Override
            public void onSelected(NormalDialog selected) {
                listener.onConfirm(selected);
            }

            @Override
            public void onCancelled(NormalDialog cancel) {
                listener.onCancel(cancel);
            }
        });
        return this;
    }
}
