/*
 * Shows the emojicon table as swipeable grid pages with a circle page indicator; the page size and
 * column count come from the fragment arguments. On attach, both click and backspace listener
 * interfaces are required, from either the host activity or the parent fragment. Static helpers
 * insert an emojicon span at the cursor of an EmojiconEditText and send a delete key to an
 * EditText.
 */
package com.vv51.vvlive.vvbase.emojicon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vv51.vvlive.vvbase.R;
import com.vv51.vvlive.vvbase.emojicon.pager.EmojiconPagerAdapter;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiconTable;
import com.vv51.vvlive.vvbase.viewpagerindicator.CirclePageIndicator;

/**
 * A class to represent a Fragment which shows a grid of Emojicons inside of
 * {@code R.layout.emojicons}
 */
public class EmojiconsFragment extends Fragment {
    private View[] tabs;
    private View[] panels;

    /**
     * Sizes the panels and tabs arrays; only index 0 of each is filled.
     */
    private int tabCount = 1;

    int pageNum = 27;//一页最多显示的表情数
    int columnNum = 7;//一页显示的表情列数

    /**
     * The argument keys "pageNum" and "columNum" must match the ones setupViewPager reads back.
     */
    public static EmojiconsFragment newInstance(int pageNum, int columnNum) {
        EmojiconsFragment f = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putInt("pageNum", pageNum);
        args.putInt("columNum", columnNum);
        f.setArguments(args);
        return f;
    }

    public static EmojiconsFragment newInstance() {
        return newInstance(27, 7);
    }

    private void setupViewPager(View root) {
        if (getArguments() != null) {
            Bundle args = getArguments();
            // A missing key keeps the field default, so a fragment without arguments shows 27 per
            // page in 7 columns.
            pageNum = args.getInt("pageNum", pageNum);
            columnNum = args.getInt("columNum", columnNum);
        }
        ViewPager mViewPager = (ViewPager) root.findViewById(R.id.default_viewpager);

        CirclePageIndicator indicator = (CirclePageIndicator) root.findViewById(R.id.default_indicator);
        // Ceiling division: 60 emojicons at 27 per page gives (60 + 26) / 27 = 3 pages, the last
        // one holding 6.
        final int PAGES = (EmojiconTable.EMOJICONS.length + pageNum - 1) / pageNum;

        EmojiconPagerAdapter adapter = new EmojiconPagerAdapter(this.getFragmentManager(),
                EmojiconTable.EMOJICONS, PAGES, pageNum, columnNum, true, R.layout.emojicon_item);
        mViewPager.setAdapter(adapter);

        indicator.setViewPager(mViewPager);
    }

    private boolean initialized = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.emojicons, container, false);

        panels = new View[tabCount];
        panels[0] = root.findViewById(R.id.default_panel);

        setupViewPager(root);

        tabs = new View[tabCount];
        tabs[0] = root.findViewById(R.id.emojis_tab_1_default);

        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Either the activity or the parent fragment may provide the listener; if neither does,
        // attaching fails with IllegalArgumentException.
        if (!(activity instanceof EmojiconClickListener) && !(this.getParentFragment() instanceof EmojiconClickListener)) {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + EmojiconClickListener.class.getSimpleName());
        }

        if (!(getActivity() instanceof EmojiconBackspaceListener) && !(this.getParentFragment() instanceof EmojiconBackspaceListener)) {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + EmojiconBackspaceListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static void inputEmojicon(Context context, EmojiconEditText emojiconEditText, Emojicon emojicon, int additionSize) {
        if (emojiconEditText == null || emojicon == null) {
            return;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        int size = (int) (28 * scale + 0.5f);
        // If the mapper has no gif name for this emojicon, the span keeps the emojicon's own text.
        String emojiText = EmojiMapper.getGifName(emojicon.getText());
        if (emojiText == null) {
            emojiText = emojicon.getText();
        }
        // The span is a square of the edit text's emojicon size plus additionSize, for example 48
        // + 4 = 52 px.
        EmojiconSpan emojiconSpan = new EmojiconSpan(context, emojicon.getResId(), emojiconEditText.getEmojiconSize() + additionSize, (int) emojiconEditText.getTextSize(), emojiText);

        // placeholder text that carries the emojicon span
        String emojiTextNew = "<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>";
        SpannableString spannableString = new SpannableString(emojiTextNew);
        // The span covers the whole placeholder, and its exclusive ends keep text typed at its
        // edges outside the span.
        spannableString.setSpan(emojiconSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int selectionStart = emojiconEditText.getSelectionStart();
        int selectionEnd = emojiconEditText.getSelectionEnd();
        // A negative start means the box has no cursor, so the emojicon goes to the end of the
        // text.
        if (selectionStart < 0) {
            emojiconEditText.append(spannableString);
        } else {
            // min and max handle a selection dragged backwards; a non-empty range is replaced by
            // the emojicon.
            emojiconEditText.getText().replace(Math.min(selectionStart, selectionEnd),
                    Math.max(selectionStart, selectionEnd), spannableString);
        }
    }

    public static void backspace(EditText mEditText) {
        // Action 0 is ACTION_DOWN, so only a key-down for delete is dispatched, marked as coming
        // from the soft keyboard.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mEditText.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
