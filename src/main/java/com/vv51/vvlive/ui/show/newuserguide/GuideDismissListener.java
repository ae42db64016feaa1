/*
 * A guide page calls this to ask its host to close the guide.
 */
package com.vv51.vvlive.ui.show.newuserguide;

public interface GuideDismissListener {

    void closeGuide();
}
