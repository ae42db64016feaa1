package com.vv51.vvlive.ui.dialog;

/**
 * A NormalDialog made through newInstance whose setters return the NormalDialogFragment, so the
 * calls chain. Its listener is NormalDialog's: the confirm button reaches onConfirm and the
 * cancel button onCancel.
 */
public class NormalDialogFragment extends NormalDialog {

    /**
     * Same arguments as NormalDialog.newInstance.
     */
    public static NormalDialogFragment newInstance(String title, String text, int buttonType) {
        NormalDialogFragment dialog = new NormalDialogFragment();
        dialog.setArguments(NormalDialog.newInstance(title, text, buttonType).getArguments());
        return dialog;
    }

    @Override
    public NormalDialogFragment setConfirmText(String confirmText) {
        super.setConfirmText(confirmText);
        return this;
    }
}
