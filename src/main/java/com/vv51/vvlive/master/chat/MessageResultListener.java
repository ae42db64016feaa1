/*
 * Success and failure callbacks, each receiving a user id, an untyped object and a message entity.
 */
package com.vv51.vvlive.master.chat;

import com.vv51.vvlive.db.entity.MessageEntity;

public interface MessageResultListener {

    public void onSuccess(long userId , Object object , MessageEntity msgEntity );

    public void onFailure(long userId , Object object , MessageEntity msgEntity );
}
