/*
 * Backs a ListView with the session records of one SessionType, fixed at construction. The list is
 * pulled from the shared presenter in the constructor and replaced on each notifyDataSetChanged,
 * so callers refresh by notifying rather than by handing data in.
 */
package com.vv51.vvlive.ui.show.privatesession.session;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.entity.MessageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one session list. The sessions come from the presenter for the adapter's session type
 * and are read again on every notifyDataSetChanged. Each row shows the contact's name and the
 * last message.
 */
public class PrivateSessionAdapter extends BaseAdapter {

    private final Context context;
    private final PrivateSessionContract.PrivateSessionPresenter presenter;
    private final SessionType sessionType;
    private List<MessageRecord> sessions = new ArrayList<>();

    public PrivateSessionAdapter(Context context, PrivateSessionContract.PrivateSessionPresenter presenter, SessionType sessionType) {
        this.context = context;
        this.presenter = presenter;
        this.sessionType = sessionType;
        loadSessions();
    }

    private void loadSessions() {
        // FRIENDS reads getFriendSessions; any other type, here only UNFOLLOWED, reads
        // getUnfollowedSessions.
        List<MessageRecord> list = sessionType == SessionType.FRIENDS ? presenter.getFriendSessions() : presenter.getUnfollowedSessions();
        // A null list from the presenter becomes an empty one, so getCount returns 0 instead of
        // throwing.
        sessions = list == null ? new ArrayList<MessageRecord>() : list;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call lets the redraw that follows see the fresh list.
        loadSessions();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a session's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the text1 and text2 views filled below; recycled rows
            // keep them.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MessageRecord record = sessions.get(position);
        // The contact id used for the name lookup is parsed from the record's content.
        long contactId = ChatMsgKeys.parseMsgId(record.getContent());
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                AppCore.getInstance().getAppComponent().getContactMaster().getContactName(contactId));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.getExtra());
        return convertView;
    }
}
