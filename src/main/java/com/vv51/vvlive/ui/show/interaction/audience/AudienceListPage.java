/*
 * Empty subclass of BaseDialogList; every behaviour comes from the base class.
 */
package com.vv51.vvlive.ui.show.interaction.audience;

import com.vv51.vvlive.ui.show.interaction.BaseDialogList;

public class AudienceListPage extends BaseDialogList {
}
