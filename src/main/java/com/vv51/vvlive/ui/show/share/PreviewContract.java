/*
 * Declares the operations the share preview dialog calls on its presenter: playback control,
 * sharing to a platform, publishing and forwarding activity results. Also declares View2, the view
 * type that receives that presenter.
 */
package com.vv51.vvlive.ui.show.share;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.vvbase.open_api.Platform;

public class PreviewContract {
    interface Presenter extends BasePresenter {
        void handleActivityResult(int requestCode,int resultCode,Intent data);
        void playPreview(RelativeLayout previewLayout);
        void stopPreview();
        void pausePreview();
        void recoverPreview();
        void share(Platform platform);
        void publishVideo();
        void publishRecord();
    }

    interface View2 extends BaseView<Presenter> {
    }
}
