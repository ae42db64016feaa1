/*
 * Shows a user's nickname in a color chosen by VIP status; both setters ignore a null user and
 * leave the text and color unchanged.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.vvbase.customview.emojicon.EmojiconTextView;
import com.draravio.common.logging.Logger2;

public class NickNameTextView extends EmojiconTextView {

  private Logger2 logger = Logger2.getSecondaryLogger(this.getClass());

  public NickNameTextView(Context context) {
    super(context);
  }

  public NickNameTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NickNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Red when the first entry of the VIP array is nonzero; a null or empty array, or a zero first
   * entry, gives gray. For example, vip {0, 5} stays gray because only index 0 is read.
   */
  public void setRedColorNickName(UserInfo userInfo) {
    if (userInfo != null) {
      setText(userInfo.getNickName());

      int vip[] = userInfo.getVip();
      if (vip != null && vip.length > 0) {
        if (vip[0] != 0) {
          //红色
          this.setTextColor(getContext().getResources().getColor(R.color.ffef4141));
        } else {
          this.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
        }
      } else {
        this.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
      }
    }
  }

  /**
   * Always gray, whatever the VIP data.
   */
  public void setNickName(UserInfo userInfo) {
    if (userInfo != null) {
      setText(userInfo.getNickName());
      this.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
    }
  }
}
