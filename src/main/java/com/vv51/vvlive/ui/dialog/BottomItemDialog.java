/*
 * Bottom sheet listing caller-defined text items above a cancel row. Items are queued through the
 * chained addItem calls, and onCreateDialog turns each queued item into a row, in order. A click
 * reports the item's id and text to a BottomItemListener, and every dismissal, including one from
 * the cancel row, calls onCancel. The cancel row's label and colour come from the fragment
 * arguments, so the dialog relies on newInstance having created them.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomItemDialog extends BaseDialogFragment {

    public static BottomItemDialog newInstance() {
        BottomItemDialog dialog = new BottomItemDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        // -1 means no cancel text color resource
        dialog.getArguments().putInt("cancel_text_color", -1);
        return dialog;
    }

    private BottomItemListener listener = null;
    private List<BottomItem> items = new ArrayList<>();
    /**
     * Maps item id to item for the rows already built; it guards against duplicate ids and
     * resolves clicks back to their text.
     */
    private Map<Integer, BottomItem> itemViews = new HashMap<>();

    private LinearLayout itemsBox;
    private TextView cancelText;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_bottom_cancel) {
                dismiss();
            } else {
                // Each row carries its item id as its tag; a tag with no built row is ignored.
                int index = (Integer) v.getTag();
                if (itemViews.containsKey(index)) {
                    if (listener != null) {
                        listener.onItemClick(BottomItemDialog.this, index, itemViews.get(index).text);
                    }
                }
            }
        }
    };



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_item, null);
        Dialog dialog = createDialog(view);

        itemsBox = (LinearLayout) view.findViewById(R.id.ll_items_box);
        cancelText = (TextView) view.findViewById(R.id.tv_bottom_cancel);
        cancelText.setOnClickListener(itemClickListener);
        String cancelString = getArguments().getString("cancel_text");
        if (!TextFormat.isEmpty(cancelString)) {
            cancelText.setText(cancelString);
        }
        // getColorStateList needs a real colour resource; -1 is the no-colour marker set in
        // newInstance.
        int cancelColor = getArguments().getInt("cancel_text_color");
        if (cancelColor != -1) {
            cancelText.setTextColor(getResources().getColorStateList(cancelColor));
        }

        //刷新UI
        itemViews.clear();
        // The map was cleared just above so that every queued item gets a row in the newly
        // inflated layout. Items added after this point stay queued without a row until the dialog
        // is created again.
        for (int i=0; i < items.size(); i++) {
            addItemView(items.get(i));
        }
        return dialog;
    }

    /**
     * Runs for every dismissal, so onCancel also fires when a listener dismisses the dialog after
     * an item click.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
        super.onDismiss(dialog);
    }

    private void addItemView(BottomItem item) {
        int id = item.id;
        String text = item.text;
        int color = item.textColor;

        // A repeated id keeps only the first item's row; for example, addItem(1, "A").addItem(1,
        // "B") shows just A.
        if (!itemViews.containsKey(id)) {
            itemViews.put(id, item);
            View itemView = View.inflate(getActivity(), R.layout.item_dialog_bottom_item, null);
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
            itemView.setLayoutParams(layoutParams);
            TextView itemText = (TextView) itemView.findViewById(R.id.tv_bottom_item);
            itemText.setText(text);
            // Item colour -1, the default from addItem, keeps the layout's own colour.
            if (color >= 0) {
                itemText.setTextColor(getResources().getColorStateList(color));
            }
            itemText.setTag(id);
            itemText.setOnClickListener(itemClickListener);
            itemsBox.addView(itemView);
        }
    }


    public BottomItemDialog addItem(int id, String text) {
        return addItemWithColor(id, text, -1);
    }

    public BottomItemDialog addItemWithColor(int id, String text, int colorResource) {
        BottomItem item = new BottomItem();
        item.id = id;
        item.text = text;
        item.textColor = colorResource;
        items.add(item);

        return this;
    }

    public BottomItemDialog setListener(BottomItemListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * Applies the colour at once if the view exists, and also records it in the arguments so a
     * rebuilt dialog keeps it.
     */
    public BottomItemDialog setCancelTextColor(int color) {
        if (null != cancelText) {
            cancelText.setTextColor(getResources().getColorStateList(color));
        }
        getArguments().putInt("cancel_text_color", color);
        return this;
    }

    private class BottomItem {
        public int id;
        public String text;
        public int textColor;
    }

    /**
     * Both methods have empty defaults, so implementers override only what they need.
     */
    public interface BottomItemListener {
        default void onItemClick(BottomItemDialog dialog, int id, String text) {
        }

        default void onCancel() {
        }
    }
}
