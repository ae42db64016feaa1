package com.vv51.vvlive.ui.dialog.dialogactivity;

/**
 * Button callbacks for DialogActivity; once set, the handlers must close the dialog through the
 * given builder.
 */
public interface ButtonClickListener {
	void onConfirm(DialogActivity.DialogBuilder builder);
	void onCancel(DialogActivity.DialogBuilder builder);
}
