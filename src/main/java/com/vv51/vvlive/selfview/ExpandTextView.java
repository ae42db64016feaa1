/*
 * A vertical layout holding a text view clipped to maxLines and a clickable row with a hint label
 * and icon, used to expand and fold long text. The constructor reads styled attributes for colors,
 * sizes, the line limit and both hint strings, then inflates the children. setText sets
 * needRefresh, and the next onLayout counts the lines: if there are more than maxLines, it posts a
 * collapse that shows expandHint. Clicking the row clears collapsed and requests layout, and
 * onLayout then uses expanded to switch between full text with foldHint and clipped text with
 * expandHint. Once collapsed is true again, later layouts leave the state alone until the next
 * click.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ExpandTextView extends LinearLayout implements View.OnClickListener{
    private Logger2 logger = Logger2.getLogger(ExpandTextView.class);
    /**
     * Set by setText and cleared by the next onLayout, which then decides whether the hint row is
     * needed at all.
     */
    private boolean needRefresh;
    /**
     * True once a layout has settled the shown state; only a click on the hint row clears it, and
     * setText resets it.
     */
    private boolean collapsed;
    /**
     * Tracks whether the text is shown in full, so each click flips between full and clipped.
     */
    private boolean expanded;
    private String expandHint;
    private int contentColor = 0xFF3E4746;
    private int hintColor;
    /**
     * Line limit of the clipped text; 5 unless the styled attribute sets it.
     */
    private int maxLines = 5;
    private float contentTextSize;
    private float hintTextSize;
    private String foldHint;

    private Context context;
    private RelativeLayout moreLayout;
    private TextView contentView;
    private TextView hintView;
    private ImageView iconView;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute is read only when present. An absent hint string or hint color leaves its field
     * at the Java default (null or 0); the other fields keep the fallback passed to the getter.
     */
    public ExpandTextView(final Context context, final AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        final TypedArray attr = context.obtainStyledAttributes(
                attributeSet, R.styleable.ExpandTextView);
        if (attr.hasValue(0)){
            expandHint = attr.getString(0);
        }
        if (attr.hasValue(1)){
            contentColor = attr.getColor(1, 0xFF3E4746);
        }
        if (attr.hasValue(2)){
            hintColor = attr.getColor(2, 0xFF3E4746);
        }
        if (attr.hasValue(3)){
            maxLines = attr.getInt(3, 5);
        }
        if (attr.hasValue(6)){
            foldHint = attr.getString(6);
        }
        if (attr.hasValue(4)){
            contentTextSize = attr.getDimension(4, DisplayUtil.spToPx(this.context, 14.0F));
        } else {
            contentTextSize = DisplayUtil.spToPx(this.context, 14.0F);
        }
        if (attr.hasValue(5)){
            hintTextSize = attr.getDimension(5, DisplayUtil.spToPx(this.context, 12.0F));
        } else {
            hintTextSize = DisplayUtil.spToPx(this.context, 12.0F);
        }
        attr.recycle();
        inflateLayout();
    }

    /**
     * onFinishInflate is called directly so the children are found and styled right after
     * inflation, before any setText.
     */
    private void inflateLayout(){
        inflate(context, R.layout.expand_text_layout, this);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) findViewById(R.id.tv_expand_text);
        hintView = (TextView) findViewById(R.id.tv_more_hint);
        iconView = (ImageView) findViewById(R.id.iv_expand_icon);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setTextColor(contentColor);
        // An empty or absent expandHint keeps the text already set in the layout.
        if (!TextFormat.isEmpty(expandHint)){
            hintView.setText(expandHint);
        }
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        hintView.setTextColor(hintColor);
        moreLayout = (RelativeLayout) findViewById(R.id.rl_show_more);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Ignored until the children are found. It resets both flags so the next layout measures the
     * new text from scratch.
     */
    public void setText(CharSequence text){
        if (contentView != null){
            contentView.setText(text);
            needRefresh = true;
            expanded = false;
            collapsed = false;
            requestLayout();
        }
    }

    /**
     * Shows every line with no hint or icon. collapsed is set so later layouts keep the hint row hidden.
     */
    public void setTextWithOutExpand(CharSequence text){
        collapsed = true;
        contentView.setMaxLines(Integer.MAX_VALUE);
        hintView.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        contentView.setText(text);
        iconView.setVisibility(GONE);
        contentView.setText(text);
    }

    /**
     * Clips the text and hides the row without touching the flags.
     */
    public void collapseText(){
        contentView.setMaxLines(maxLines);
        hintView.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
    }

    /**
     * Changes to max lines and visibility are posted rather than made during this layout pass, and
     * each of them requests a further layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        logger.info("before onLayout : -->> + m_bNeedRefresh : "+needRefresh + "m_expanded: "+expanded);
        if (needRefresh){
            needRefresh = false;
            // Example with maxLines 5: text of 4 lines hides the row, while text of 8 lines posts
            // a clip to 5 lines with expandHint.
            if (contentView.getLineCount() <= maxLines){
                hintView.setVisibility(GONE);
                moreLayout.setVisibility(GONE);
            }else{
                post(new Runnable() {
                    @Override
                    public void run() {
                        collapsed = true;
                        contentView.setMaxLines(maxLines);
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(expandHint);
                        iconView.setImageResource(R.drawable.ecpand_icon);
                        moreLayout.setVisibility(VISIBLE);
                    }
                });
            }
        }else{
            // This runs only after a click; when the text has shrunk to 5 lines or fewer, the row
            // is hidden instead of toggled.
            if (!collapsed){
                if (!expanded){
                    if (contentView.getLineCount() <= maxLines){
                        expanded = false;
                        collapsed = true;
                        hintView.setVisibility(GONE);
                        moreLayout.setVisibility(GONE);
                    }else {
                        expanded = true;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                collapsed = true;
                                contentView.setMaxLines(Integer.MAX_VALUE);
                                hintView.setVisibility(VISIBLE);
                                hintView.setText(foldHint);
                                iconView.setImageResource(R.drawable.fold_expand);
                                moreLayout.setVisibility(VISIBLE);
                            }
                        });
                    }
                }else {
                    expanded = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            collapsed = true;
                            contentView.setMaxLines(maxLines);
                            hintView.setVisibility(VISIBLE);
                            hintView.setText(expandHint);
                            iconView.setImageResource(R.drawable.ecpand_icon);
                            moreLayout.setVisibility(VISIBLE);
                        }
                    });
                }
            }

            logger.info("after onLayout : -->> + m_bNeedRefresh : "+needRefresh + "m_expanded: "+expanded);
        }
    }

    /**
     * Only the hint row is handled; clearing collapsed lets the next onLayout toggle the state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_show_more:
                collapsed = false;
                requestLayout();
                break;
            default:
                break;
        }
    }

    public void setMovementMethod(MovementMethod method){
        contentView.setMovementMethod(method);
    }

    public TextView getContentView() {
        return contentView;
    }
}
