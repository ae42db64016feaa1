/*
 * Hosts the private chat screen. It shows one PrivateChatFragment2 in the root container, sends
 * the back key to it, and creates on demand the PrivateChatPresenter that the fragment obtains
 * through PrivateChatHost. startChat launches the activity with session extras, which become the
 * fragment's arguments. createChatArguments builds a Bundle with the same keys, but lets the
 * caller choose the portal, which startChat always sets to 0.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class PrivateChatActivity extends FragmentActivityRoot implements PrivateChatHost {
    private PrivateChatPresenter chatController;
    private PrivateChatFragment2 chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_root);

        // Reuses a fragment the FragmentManager restored after recreation, so a new fragment is
        // added only the first time and a second copy never stacks in the container.
        chatFragment = (PrivateChatFragment2) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        if (chatFragment == null) {
            chatFragment = new PrivateChatFragment2();
            // The chat screen reads the session from its arguments, the extras of startChat.
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, chatFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed while a fragment exists. The fragment's onKeyDown result is
        // ignored, so this method never lets back close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && chatFragment != null) {
            chatFragment.onKeyDown(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Presenter getChatController() {
        // Created on first request and reused afterwards, so every caller shares one presenter for
        // this activity instance.
        if (chatController == null) {
            chatController = new PrivateChatPresenter(this);
        }
        return chatController;
    }

    public static void startChat(Activity activity, long sessionId, int sessionType, String username, String fromUi) {
        Intent intent = new Intent(activity, PrivateChatActivity.class);
        intent.putExtra("chat_session_id", sessionId);
        intent.putExtra("chat_session_type", sessionType);
        intent.putExtra("chat_session_username", username);
        intent.putExtra("chat_portal", 0);
        intent.putExtra("chat_from_ui", fromUi);
        activity.startActivity(intent);
    }

    public static Bundle createChatArguments(long sessionId, int sessionType, String username, int portal, String fromUi) {
        Bundle args = new Bundle();
        args.putLong("chat_session_id", sessionId);
        args.putInt("chat_session_type", sessionType);
        args.putString("chat_session_username", username);
        args.putInt("chat_portal", portal);
        args.putString("chat_from_ui", fromUi);
        return args;
    }
}
