/*
 * Feeds a list of users into a RecyclerView of UserViewHolder rows. Two flags set at construction
 * decide how each holder is built. Compact hides extra row details. Compact together with
 * read-only builds a holder with no ShowView listener and profile-only clicks. A null list shows
 * no rows.
 */
package com.vv51.vvlive.ui.show.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.show.ShowView;

import java.util.List;

/**
 * 用户列表
 */
public class UserListAdapter extends RecyclerView.Adapter {

    private boolean isCompact = false;
    private boolean isReadOnly = false;

    private Context context;
    private LayoutInflater inflater;
    protected List<UserInfo> users;

    public UserListAdapter(Context context, List<UserInfo> members) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        users = members;
    }

    public UserListAdapter(Context context, List<UserInfo> members, boolean compact, boolean readOnly) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        users = members;
        isCompact = compact;
        isReadOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItemViewHolder((UserViewHolder) holder, position);
    }

    public UserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_show_user_info, null, false);

        UserViewHolder viewHolder;
        // Outside compact mode the read-only flag has no effect. Every branch except compact
        // read-only casts the context to ShowView, so in those modes the context must implement
        // it.
        if (isCompact)
        {
            if (isReadOnly) {
                // No ShowView is passed, and profileOnly is true, so a click opens the user's
                // friend-zone page instead of calling a listener.
                viewHolder = new UserViewHolder(view, true, context, true);
            } else {
                viewHolder = new UserViewHolder(view, (ShowView) context, true,
                        context, false);
            }
        } else {
            viewHolder = new UserViewHolder(view, (ShowView) context, false, context, false);
        }

        return viewHolder;
    }

    public void bindItemViewHolder(UserViewHolder holder, int postition) {

        // Never reached for a null list, since getItemCount returns 0 then.
        holder.bind(users.get(postition));
    }

    @Override
    public int getItemCount() {

        return users == null ? 0 : users.size();
    }
}
