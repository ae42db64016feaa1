/*
 * A dialog for picking a topic. It lists topics supplied by a TopicListPresenter and accepts
 * either a typed topic or a tapped list entry. Whichever comes first sends its text once to the
 * OnTopicSelectedListener and dismisses the dialog, with the submitting flag blocking repeats from
 * the other inputs. The cancel text and back button report onCancel instead. The presenter is
 * built in onCreateDialog, fetches on every onResume, and calls back into showTopics and
 * showLoading to fill the list or replace it with a retry prompt.
 */
package com.vv51.vvlive.ui.topic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.TopicInfo;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.main.homepage.news.hottopic.TopicAdapter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicDialog extends BaseWindowDialog implements TopicContract.TopicView
{
    private EditText searchEdit;
    private ImageButton backButton;
    private TextView cancelText;
    private View headView;
    private ListView topicListView;
    private TopicAdapter topicAdapter;
    private LinearLayout topicListContainer;
    private TopicContract.TopicPresenter presenter;
    /**
     * Set only through newInstance; while null, nothing receives the result.
     */
    private OnTopicSelectedListener listener = null;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * The list handed to the adapter; showTopics refills this same object in place.
     */
    private List<TopicInfo> topics = new ArrayList<>();
    /**
     * Done, Enter and item taps can all fire for one choice, so this flag lets only the first of
     * them send.
     */
    private boolean submitting = false;

    /**
     * Receives the chosen topic text, or onCancel when the user leaves through cancel or back.
     */
    public interface OnTopicSelectedListener
    {
        void onTopicSelected(String topicName);

        void onCancel();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Called from the TopicListPresenter constructor; a presenter of any other type fails the
        // cast.
        setShowHost((TopicContract.TopicPresenter) presenter);
    }

    /**
     * The source value is kept in the arguments bundle. The listener is held only in the instance
     * field, so a dialog restored after recreation has none and closes.
     */
    public static ChooseTopicDialog newInstance(OnTopicSelectedListener onTopicSelectedListener, int chooseTopicFrom)
    {
        ChooseTopicDialog chooseTopicDialog = new ChooseTopicDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("chooseTopicFrom", chooseTopicFrom);
        chooseTopicDialog.setArguments(bundle);
        chooseTopicDialog.setListener(onTopicSelectedListener);
        return chooseTopicDialog;
    }

    private void setListener(OnTopicSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        logger.info("onCreateDialog");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_topic, null);

        Dialog dialog = createMatchContentDialog(view);
        setPushBottomAnim(dialog);
        // Dismissal is requested here, yet the setup below still runs and the dialog is still
        // returned.
        if (listener == null)
        {
            dismissAllowingStateLoss();
        }
        initViews(view);
        // The presenter's constructor already sets this field through setPresenter, so this
        // assignment stores the same object.
        presenter = new TopicListPresenter(this, getArguments().getInt("chooseTopicFrom"));
        // The keyboard stays hidden when the dialog opens, and when it does appear the window pans
        // instead of resizing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    private void initViews(View view)
    {
        ((ImageView)view.findViewById(R.id.btn_searchicon)).setImageResource(R.drawable.icon_topic_name);
        ((ImageView)view.findViewById(R.id.btn_del)).setImageResource(R.drawable.icon_topic_name);
        cancelText = (TextView) view.findViewById(R.id.tv_search);
        cancelText.setText(getString(R.string.cancel));
        searchEdit = (EditText) view.findViewById(R.id.edit);
        backButton = (ImageButton) view.findViewById(R.id.back);
        backButton.setVisibility(View.GONE);
        headView = view.findViewById(R.id.head_edit);
        searchEdit.setHint(R.string.hint_topic_edit);
        // Typed topics are capped at 16 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(16) };
        searchEdit.setFilters(filters);
        topicListView = (ListView) view.findViewById(R.id.lv_topic_list);
        topicAdapter = new TopicAdapter(getActivity());
        topicAdapter.setTopics(topics);
        topicListView.setAdapter(topicAdapter);
        topicListContainer = (LinearLayout) view.findViewById(R.id.ll_topic_list);
        // Reset each time the views are built, so each new dialog accepts one selection.
        submitting = false;

        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                switch (view.getId())
                {
                    // Back is hidden but wired the same way as cancel.
                    case R.id.back:
                    case R.id.tv_search:
                        if (ChooseTopicDialog.this.listener != null)
                        {
                            ChooseTopicDialog.this.listener.onCancel();
                        }
                        dismiss();
                        break;

                }
            }
        };
        cancelText.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Done is consumed even when the text is empty or a topic was already sent, so no
                // default handling follows.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    String topic = searchEdit.getText().toString();
                    if (!topic.equals("") && !submitting)
                    {
                        submitting = true;
                        logLifecycle(topic);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
            {
                // The key action is not checked, so both the down and the up of one Enter arrive
                // here; submitting lets only the first of them send.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    String topic = searchEdit.getText().toString();
                    if (!topic.equals("") && !submitting)
                    {
                        submitting = true;
                        logLifecycle(topic);
                    }
                    return true;
                }
                return false;
            }
        });

        topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String topic = topics.get(position).content;
                if (!topic.equals("") && !submitting)
                {
                    submitting = true;
                    logLifecycle(topic);
                }
            }
        });

        topicListView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Scrolling the list hides the keyboard, and returning false leaves the scroll
                // itself to the list.
                if(motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    public void setShowHost(TopicContract.TopicPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void showTopics(List<TopicInfo> topics)
    {
        // Null leaves the current list unchanged, while an empty list clears it.
        if (topics != null)
        {
            this.topics.clear();
            for (int i=0; i<topics.size(); i++)
            {
                this.topics.add(topics.get(i));
            }
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean show)
    {
        // true shows a retry prompt in place of the list. Tapping it calls presenter.start, which
        // calls showLoading(false) to bring the list back before the next request.
        if (show)
        {
            topicListView.setVisibility(View.GONE);
            LoadingViews.showNoContentRetry(getActivity(), topicListContainer, R.string.click_screen_try_again, new LoadingViews.RetryCallback()
            {
                @Override
                public void onRetry()
                {
                    presenter.start();
                }
            });
        }
        else
        {
            LoadingViews.removeLoading(topicListContainer);
            topicListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume and relies on the presenter created in onCreateDialog.
        presenter.start();
    }

    private void logLifecycle(String content)
    {
        // With no listener the choice is dropped, but the dialog still closes.
        if (listener != null)
        {
            listener.onTopicSelected(content);
        }
        dismiss();
    }
}
