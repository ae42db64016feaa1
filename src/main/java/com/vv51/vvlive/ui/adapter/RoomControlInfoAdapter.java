package com.vv51.vvlive.ui.adapter;

import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

/**
 * Rows of the room management lists: room controllers (type 1), guests (2), muted (3) and kicked
 * users (4). Every type shows the same user row with a divider and no follow button.
 */
public class RoomControlInfoAdapter extends AttentionAdapter2 {

    public RoomControlInfoAdapter(Context context, List<UserInfo> users, int fromType) {
        super(context, users, R.drawable.selector_settings, false, true);
    }
}
