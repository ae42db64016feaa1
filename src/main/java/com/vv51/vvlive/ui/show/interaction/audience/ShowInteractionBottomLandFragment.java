package com.vv51.vvlive.ui.show.interaction.audience;

import com.vv51.vvlive.ui.show.interaction.ShowInteractionBottomMenuFragment;

/**
 * The room's bottom menu in landscape. ShowInteractionFragment swaps it with the portrait menu on
 * rotation and places it in the landscape menu region; it offers the same buttons.
 */
public class ShowInteractionBottomLandFragment extends ShowInteractionBottomMenuFragment {
}
