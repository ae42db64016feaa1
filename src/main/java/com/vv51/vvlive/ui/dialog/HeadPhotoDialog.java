/*
 * Shows one photo from a URL passed in the arguments and lets the user save it to the app's cache
 * folder. newInstance stores the URL, and onCreateDialog reads it back, loads it into the image
 * view and decides whether saving is possible. A tap on the photo or on the back view closes the
 * dialog. A tap on the save view runs saveImage, which starts a download and shows a wait dialog
 * until one of the download callbacks answers. The save view also acts as a busy flag: it is
 * disabled while a download runs and enabled again on success or error.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class HeadPhotoDialog extends BaseWindowDialog {

    private String photoUrl;

    private SimpleDraweeView headView;
    private View backView;
    private TextView saveView;

    private static int instanceCount = 0;

    public static HeadPhotoDialog newInstance(String photoUrl) {
        HeadPhotoDialog hd = new HeadPhotoDialog();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateDialog; the URL goes in the arguments so it
        // is still there when the fragment is recreated.
        bundle.putString("photo_url", photoUrl);
        hd.setArguments(bundle);
        return hd;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_show_friend_head_photo, null);
        Dialog dialog = createMatchContentDialog(view);

        setPushBottomAnim(dialog);

        headView = (SimpleDraweeView) view.findViewById(R.id.sv_head);
        backView = view.findViewById(R.id.bt_back);
        saveView = (TextView) view.findViewById(R.id.tv_for_save);

        headView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);

        Bundle arguments = getArguments();

        photoUrl = arguments.getString("photo_url");
        log2.info((Object) ("Photo URL : " + photoUrl));
        // An empty URL leaves the image view unset, disables saving and swaps the save view's
        // background.
        if (!TextFormat.isEmpty(photoUrl)) {
            headView.setImageURI(Uri.parse(photoUrl));
            saveView.setEnabled(true);
        } else {
            saveView.setEnabled(false);
            saveView.setBackgroundResource(R.drawable.button_begin_clicks);
        }

        return dialog;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_back:
                case R.id.sv_head:
                    dismiss();
                    break;
                case R.id.tv_for_save:
                    saveImage();
                    break;
                default:
                    break;
            }
        }
    };

    private void saveImage() {
        if (!TextFormat.isEmpty(photoUrl)) {
            // The file name is the last path segment, so a URL ending in a/b/photo.jpg gives
            // photo.jpg. String.split drops trailing empty pieces, so a URL made only of slashes
            // gives an empty array and nothing is saved.
            String[] split = photoUrl.split("/");
            if (split.length > 0) {
                String fileName = split[split.length - 1];

                String savePath = StorageUtils.getCachePathWithSuffix(getActivity(), "/image/");
                // Disabled before the download starts so a second tap cannot start a parallel
                // download; both callbacks enable it again.
                saveView.setEnabled(false);
                final WaitProgressDialog waitDialog = WaitProgressDialog.newInstance(getString(R.string.in_save));
                waitDialog.show(getChildFragmentManager(), "InSaveDialog");
                FileDownloader.download(photoUrl, savePath, fileName, false, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(long downloaded, long total, boolean bok) {

                    }

                    @Override
                    public void onError(int code) {
                        // Codes 1 and 5 each get their own message, and every other code falls
                        // back to the general download error. In every case the save view is
                        // enabled again and the wait dialog closed after the toast.
                        switch (code) {
                            case 1: {
                                ToastHelper.getInstance().showToastRes(R.string.has_img);
                                break;
                            }
                            case 5: {
                                ToastHelper.getInstance().showToastRes(R.string.download_error_nonet);
                                break;
                            }
                            default: {
                                ToastHelper.getInstance().showToastRes(R.string.download_error);
                                break;
                            }
                        }
                        saveView.setEnabled(true);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String saveFilePath) {
                        saveView.setEnabled(true);
                        waitDialog.dismiss();
                        ToastHelper.getInstance().showToastRes(R.string.save_ss);
                    }
                }, true);
            }
        }
    }

}
