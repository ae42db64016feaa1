/*
 * Detects share-card text on the system clipboard and opens it through ShowLauncherActivity. A
 * card is the text between the first and last key emoji. checkClipboard extracts it, compares it
 * with the last card stored in SharedPreferences, and launches only when it differs, so the same
 * card is not opened twice. Three static flags coordinate the steps. checkEnabled allows one check
 * and is cleared after it. The clipboard listener re-arms checkEnabled and clears the stored card
 * when a new card is copied. disableClipCheck makes the listener ignore the next card copy.
 */
package com.vv51.vvlive.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ShareCardUtil {

    private static String shareCardKey = "key_share_card";
    private static boolean checkEnabled = true;
    private static boolean skipNextClip = false;

    /**
     * Cancels any pending check and makes the listener ignore exactly one following clip change
     * that contains a card.
     */
    public static void disableClipCheck() {
        skipNextClip = true;
        checkEnabled = false;
    }

    /**
     * Registers on the given context's clipboard service; each call adds one more listener.
     */
    public static void listenClipboard(Context context) {
        final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    String clipStr = "";
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        // Appending a null text yields the string "null", which has no emoji and
                        // is ignored below.
                        clipStr += item.getText();
                    }
                    // code point of the key emoji that wraps a share card
                    int ymChar = 128273;
                    int fisrtIndex = clipStr.indexOf(ymChar);
                    int lastIndex = clipStr.lastIndexOf(ymChar);
                    // Passes only with two emoji occurrences: a single one gives 0 - 0 style equal
                    // indices, and none gives -1 - -1 = 0.
                    if (lastIndex - fisrtIndex > 1) {
                        if (skipNextClip) {
                            skipNextClip = false;
                        } else {
                            // Clearing the saved card makes the next checkClipboard treat this
                            // card as new, even if it equals the one opened before.
                            saveShareCard(AppCore.getInstance().getRootActivity(), "");
                            checkEnabled = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * A null activity skips the write; apply() stores the value asynchronously.
     */
    private static void saveShareCard(FragmentActivityRoot activityRoot, String shareCard) {
        if (activityRoot != null) {
            SharedPreferences s = activityRoot.getSharedPreferences(shareCardKey, Context.MODE_PRIVATE);
            s.edit().putString("ShareCard", shareCard).apply();
        }
    }

    private static String loadShareCard(FragmentActivityRoot activityRoot) {
        SharedPreferences s = activityRoot.getSharedPreferences(shareCardKey, Context.MODE_PRIVATE);
        return s.getString("ShareCard", "");
    }

    public static void checkClipboard(FragmentActivityRoot activityRoot) {
        if (activityRoot instanceof ShowActivity) {
            RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
            LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
            // In the show screen the check is skipped when the room belongs to the logged-in user,
            // and checkEnabled stays set for a later screen.
            if (loginManager.isLoggedIn() && roomController.getUserId() == loginManager.getUserInfo().getUserID().longValue()) {
                return;
            }
        }

        if (checkEnabled) {
            ClipboardManager clipboardManager = (ClipboardManager) activityRoot.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0
                    && clipData.getItemAt(0)!=null && clipData.getItemAt(0).getText() != null) {
                // Empty clip text uses up the one-shot check without launching anything.
                if (TextFormat.isEmpty(clipData.getItemAt(0).getText().toString())) {
                    checkEnabled = false;
                    return;
                }
                String clipStr = clipData.getItemAt(0).getText().toString();
                // code point of the key emoji that wraps a share card
                int ymChar = 128273;
                int fisrtIndex = clipStr.indexOf(ymChar);
                int lastIndex = clipStr.lastIndexOf(ymChar);
                // For "x🔑abc🔑", first is 1 and last is 6 because each emoji takes two chars, so
                // the extracted card is "abc".
                if (lastIndex - fisrtIndex > 1) {
                    // the emoji is a surrogate pair, so skip two chars
                    String str = clipStr.substring(fisrtIndex + 2, lastIndex);
                    String loadShareCard = loadShareCard(activityRoot);
                    if (!loadShareCard.equals(str)) {
                        saveShareCard(activityRoot, str);
                        ShowLauncherActivity.launch(activityRoot, str, 2);
                    }
                }
            }
            // Cleared whether or not a card was found, so only the first checkClipboard after
            // being re-armed reads the clipboard.
            checkEnabled = false;
        }
    }



}
