/*
 * Shows a simple title, text and button dialog as an activity started from a DialogBuilder. show
 * registers the builder in a static map under an id and passes its fields as intent extras.
 * onCreate reads the extras, links the builder back to the activity so dismiss can finish it, and
 * routes button clicks to the builder's listener. finish removes the map entry, so a builder stays
 * registered only while its dialog is open.
 */
package com.vv51.vvlive.ui.dialog.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.HashMap;
import java.util.Map;

public class DialogActivity extends FragmentActivityRoot
{

	/**
	 * Shared by every dialog activity. It is the only route from an activity back to its builder
	 * and listener, because only plain values are put into the extras.
	 */
	private static Map<Integer, DialogBuilder> builderMap = new HashMap<Integer, DialogBuilder>();
	private static int idCounter = 0;

	private TextView titleView;
	private TextView textView;
	private TextView cancelButton;
	private TextView confirmButton;
	private View dividerView;

	/**
	 * 0 lets a touch outside finish the activity; any other value blocks that, and 2 also ignores
	 * the back key.
	 */
	private int modal = 0;
	private int dialogId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_normal);

		titleView = (TextView) findViewById(R.id.tv_normal_dialog_title);
		textView = (TextView) findViewById(R.id.tv_normal_dialog_text);
		cancelButton = (TextView) findViewById(R.id.tv_normal_dialog_cancel);
		confirmButton = (TextView) findViewById(R.id.tv_normal_dialog_confirm);
		dividerView = findViewById(R.id.v_normal_diloag_bt_divi);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			String title = bundle.getString("title");
			String text = bundle.getString("text");
			// getInt returns 0 for a missing key, and applyButtonType treats type 0 like type 2.
			int type = bundle.getInt("btn_type");
			modal = bundle.getInt("modal");
			dialogId = bundle.getInt("_id");


			String confirmText = bundle.getString("confirm_text");
			String cancelText = bundle.getString("cancel_text");
			int cancelTextColor = bundle.getInt("cancel_text_color");
			int confirmTextColor = bundle.getInt("confirm_text_color");

			// 为自定义的回调建立好引用
			DialogBuilder builder = builderMap.get(dialogId);
			if(builder != null)
				builder.activity = this;

			// An empty title keeps the title text from the layout.
			if(!TextFormat.isEmpty(title)){
				titleView.setText(title);
			}

			textView.setText(text);
			applyButtonType(type);
			applyModal(modal);

			setCancelText(cancelText);
			setConfirmText(confirmText);
			setCancelTextColor(cancelTextColor);
			setConfirmTextColor(confirmTextColor);

			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The builder is looked up at click time. When a listener exists the activity
					// is not finished here, so the listener must call builder.dismiss itself.
					DialogBuilder builder = builderMap.get(dialogId);
					if(builder != null && builder.listener != null)
						builder.listener.onConfirm(builder);
					else
						finish();
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogBuilder builder = builderMap.get(dialogId);
					if(builder != null && builder.listener != null)
						builder.listener.onCancel(builder);
					else
						finish();
				}
			});
		}
		else
			finish();
	}

	@Override
	public void finish()
	{
		log.debug("ActivityDialog finish");
		if(builderMap.containsKey(dialogId))
		{
			log.debug("remove builder : " + dialogId);
			builderMap.remove(dialogId);
			log.debug("mBuilderMap size : " + builderMap.size());
		}
		super.finish();
	}

	// Button type 2 (or 0) shows only the cancel button, type 1 only the confirm button
	private void applyButtonType(int type)
	{
		// Trace: type 2 gives 2|2=2 and type 0 gives 0|2=2, so both show only cancel. Type 1 gives
		// 1|2=3, then 1|1=1, so it shows only confirm. Type 3 matches neither branch and keeps
		// both buttons and the divider.
		if((type | 2) == 2)
		{
			dividerView.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			cancelButton.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
		}
		else if((type | 1) == 1)
		{
			dividerView.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			confirmButton.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
		}
	}

	private void applyModal(int modal)
	{
		if(modal != 0)
		{
			setFinishOnTouchOutside(false);
		}
		else
		{
			setFinishOnTouchOutside(true);
		}
	}

	// Modal mode 2 ignores the back key
	@Override
	public void onBackPressed() {
		if(modal != 2)
			super.onBackPressed();
	}

	private void setCancelText(String text) {
		if (!TextFormat.isEmpty(text) && cancelButton != null) {
			cancelButton.setText(text);
		}
	}

	private void setConfirmText(String text) {
		if (!TextFormat.isEmpty(text) && confirmButton != null) {
			confirmButton.setText(text);
		}
	}

	/**
	 * The builder's default of -1 keeps the colour from the layout.
	 */
	private void setCancelTextColor(int colorId) {
		if (cancelButton != null && colorId >= 0) {
			cancelButton.setTextColor(getResources().getColorStateList(colorId));
		}
	}

	private void setConfirmTextColor(int colorId) {
		if (confirmButton != null && colorId >= 0) {
			confirmButton.setTextColor(getResources().getColorStateList(colorId));
		}
	}

	private static void startDialogActivity(Bundle bundle)
	{
		// The dialog is started from the activity AppCore reports as root, not from the caller's
		// context.
		Activity baseActivity = AppCore.getInstance().getRootActivity();
		Intent intent = new Intent(baseActivity, DialogActivity.class);
		intent.putExtras(bundle);
		baseActivity.startActivity(intent);
	}

	public static class DialogBuilder
	{

		private String title;
		private String text;
		private int btnType;
		private DialogActivity activity;

		private int modal;
		private ButtonClickListener listener;

		/**
		 * Empty strings keep the layout's button labels, because the activity's setters skip empty
		 * text.
		 */
		private String cancelText = "";
		private String confirmText = "";
		private int cancelTextColor = -1;
		private int confirmTextColor = -1;

		private int dialogId;


		public DialogBuilder(String title, String text, int btnType, int modal) {
			this.title = title;
			this.text = text;
			this.btnType = btnType;
			this.modal = modal;
		}

		/**
		 * Builders made here are non-modal (modal 0), so a touch outside closes them.
		 */
		public static DialogBuilder create(String title, String text, int btnType) {
			return new DialogBuilder(title, text, btnType, 0);
		}

		public DialogBuilder setListener(ButtonClickListener listener) {
			this.listener = listener;
			return this;
		}

		public DialogBuilder setConfirmText(String string) {
			confirmText = string;
			return this;
		}

		public DialogBuilder setConfirmTextColor(int colorId) {
			confirmTextColor = colorId;
			return this;
		}

		public void show()
		{
			// A new id is taken only when the current one isn't registered to this builder, so showing
			// again while registered reuses the entry.
			if(builderMap.get(dialogId) != this)
			{
				dialogId = nextId();
				builderMap.put(dialogId, this);
			}

			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("text", text);
			bundle.putInt("btn_type", btnType);
			bundle.putInt("modal", modal);
			bundle.putInt("_id", dialogId);
			bundle.putString("cancel_text", cancelText);
			bundle.putString("confirm_text", confirmText);
			bundle.putInt("confirm_text_color", confirmTextColor);
			bundle.putInt("cancel_text_color", cancelTextColor);
			startDialogActivity(bundle);
		}

		/**
		 * This works only after onCreate has linked the activity; before that it does nothing.
		 */
		public void dismiss()
		{
			if(activity != null)
				activity.finish();
		}

		/**
		 * The counter is static and ids wrap at 100000: the call that sees idCounter 100000
		 * returns 0 again.
		 */
		private int nextId() {
			int id = idCounter % 100000;
			idCounter++;
			return id;
		}
	}
}
