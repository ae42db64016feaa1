/*
 * Every test shows one screen piece (a dialog fragment, a fragment or a bare inflated layout) in
 * the same bare host activity. Shows that commit asynchronously are followed by an idle of the
 * main looper, so the transaction has run before any view is looked up. Views are then checked by
 * id, by class or by the result of a click. Running under a plain Application keeps the app's own
 * start-up out of these tests.
 */
package com.vv51.vvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.main.LaunchDialogFragment;
import com.vv51.vvlive.ui.search.SearchHeadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each screen inflates its own layout and looks its views up with the casts its code makes; a
 * layout that lacks a view or holds it under another class fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenLayoutsTest {

    /**
     * A bare activity that only supplies the app theme, so fragments and dialogs can be shown
     * without starting any of the app's own screens; the theme is set before super.onCreate so
     * every view inflated later is styled by AppTheme.
     */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * JUnit makes a new test instance per method, so each test gets its own host, already through
     * create, start and resume.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    @Test
    public void normalDialogFillsTitleTextAndKeepsBothButtons() {
        NormalDialog dialog = NormalDialog.newInstance("Notice", "Leave the room?", 3);
        dialog.show(host.getSupportFragmentManager(), "normal");
        // DialogFragment.show only commits a transaction; idling runs it, and before that
        // getDialog() would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = dialog.getDialog();
        assertEquals("Notice", ((TextView) shown.findViewById(R.id.tv_normal_dialog_title)).getText().toString());
        assertEquals("Leave the room?", ((TextView) shown.findViewById(R.id.tv_normal_dialog_text)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_normal_dialog_cancel).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_normal_dialog_confirm).getVisibility());
        // The divider between the two buttons must be visible together with both buttons.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.v_normal_diloag_bt_divi).getVisibility());
    }

    @Test
    public void normalDialogWithoutListenerClosesOnItsButton() {
        // No listener is set on this dialog, so the click below only reaches the dialog's own
        // handling.
        NormalDialog dialog = NormalDialog.newInstanceWithModal("Notice", "Saved.", 1, 2);
        dialog.show(host.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        // Dismissal also goes through a fragment transaction, so the looper is idled again before
        // checking that the tag is gone.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.getSupportFragmentManager().findFragmentByTag("info"));
    }

    @Test
    public void searchHeadStartsWithClearHiddenAndSearchDisabled() {
        SearchHeadFragment shown = SearchHeadFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();

        View root = shown.getView();
        assertTrue(root.findViewById(R.id.back) instanceof ImageView);
        assertTrue(root.findViewById(R.id.rl_search_head) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.edit) instanceof EditText);
        ImageButton clear = (ImageButton) root.findViewById(R.id.btn_del);
        TextView search = (TextView) root.findViewById(R.id.tv_search);
        // The clear button starts INVISIBLE, not GONE, and search starts disabled; both are
        // checked on the freshly created view.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        assertFalse(search.isEnabled());
    }

    @Test
    public void launchDialogLiveButtonReachesListenerAndCloses() {
        // A one-element array lets the anonymous listener record the call, since a captured local
        // must be effectively final.
        final boolean[] launched = {false};
        LaunchDialogFragment launch = new LaunchDialogFragment();
        launch.setListener(new LaunchDialogFragment.LaunchDialogListener() {
            @Override
            public void onLaunchLive() {
                launched[0] = true;
            }

            // Left empty because only the live button is clicked here.
            @Override
            public void onLaunchMinimized() {
            }
        });
        launch.show(host.getSupportFragmentManager(), "launch");
        shadowOf(Looper.getMainLooper()).idle();

        View root = launch.getView();
        assertTrue(root.findViewById(R.id.rl_dialog) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.rl_container) instanceof android.widget.LinearLayout);
        assertTrue(root.findViewById(R.id.iv_launch_min_video) instanceof ImageView);
        // Only the close button's presence is checked, not its class.
        assertTrue(root.findViewById(R.id.iv_close_launch_video) != null);
        root.findViewById(R.id.iv_launch_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launched[0]);
        // The live button both reaches the listener and dismisses the fragment, which is gone once
        // the looper is idled.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("launch"));
    }

    /** Keys that the code binds but gives no word of its own show the word their layout gives them. */
    @Test
    public void keysWithoutAWordFromTheCodeHaveOneInTheirLayout() {
        // Each row holds a layout followed by the ids of text views inside it. The layout is
        // inflated on its own, so the only text the views can have is what the layout itself sets.
        int[][] keys = {
                {R.layout.item_tune_console_layout, R.id.tv_music_effect_source, R.id.tv_music_effect_RB, R.id.tv_music_effect_folk,
                        R.id.tv_music_effect_popular, R.id.tv_music_effect_dance, R.id.tv_music_effect_new_century,
                        R.id.tv_music_effect_phonograph, R.id.tv_music_effect_ballad, R.id.tv_reset_tune},
                {R.layout.gift_pk_dialog, R.id.gift_pk_rule, R.id.gift_pk_launch, R.id.gift_pk_exit},
                {R.layout.dialog_room_userinfo, R.id.txt_kick},
        };
        for (int[] layout : keys) {
            View root = host.getLayoutInflater().inflate(layout[0], null);
            for (int k = 1; k < layout.length; k++) {
                TextView key = root.findViewById(layout[k]);
                // The id's entry name is the failure message, so a failure names the key; text
                // made only of spaces counts as empty, and an id missing from the layout fails
                // with a null key.
                assertFalse(host.getResources().getResourceEntryName(layout[k]), key.getText().toString().trim().isEmpty());
            }
        }
    }
}
