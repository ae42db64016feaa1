/*
 * Writes an unread-message count into a badge TextView. Zero hides and clears it, 1 to 9 show the
 * number with no padding, 10 to 99 show it with 3dp horizontal padding, and anything above 99
 * shows the capped string resource with the same padding.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

/**
 * 统一设置未读消息数badge的显示，超过99时显示上限文案.
 */
public class BadgeUtils {
    /**
     * @param badgeCount   总消息数
     * @param isRoomBadge  是否设为可见
     */
    public static void setUnreadBadge(Context context, TextView tvBadge, long badgeCount, boolean isRoomBadge) {
        // A null context or view makes the call a no-op and leaves the badge as it was.
        if (context == null || tvBadge == null) return;

        if (badgeCount == 0) {
            tvBadge.setVisibility(View.GONE);
            tvBadge.setText("");
        } else {
            if (badgeCount > 99) {
                int padding =DisplayUtil.dpToPx(context, 3);
                // When isRoomBadge is false, visibility is left untouched, so a badge hidden by an
                // earlier zero count stays hidden even though its text changes.
                if (isRoomBadge)
                    tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setPadding(padding, 0, padding, 0);
                tvBadge.setText(context.getString(R.string.max_message_count_add));
            } else if (99 >= badgeCount && badgeCount >= 10) {
                int padding =DisplayUtil.dpToPx(context, 3);
                if (isRoomBadge)
                    tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setPadding(padding, 0, padding, 0);
                tvBadge.setText(String.valueOf(badgeCount));
            } else {
                // Negative counts also land here, so -3 is shown as "-3" with zero padding.
                if (isRoomBadge)
                    tvBadge.setVisibility(View.VISIBLE);

                tvBadge.setPadding(0, 0, 0, 0);

                tvBadge.setText(String.valueOf(badgeCount));
            }
        }
    }

    /**
     * 同上，默认设为可见
     */
    public static void setUnreadBadge(Context context, TextView tvBadge, long badgeCount) {
        setUnreadBadge(context, tvBadge, badgeCount, true);
    }
}
