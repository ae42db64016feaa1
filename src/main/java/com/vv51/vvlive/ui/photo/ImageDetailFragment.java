/*
 * Shows one chat image, chosen by the position in its arguments, from the chat master's session
 * list inside a zoomable preview view. onCreate reads the position, onCreateView builds and wires
 * the views, and onViewCreated binds the session and then loads the image through Universal Image
 * Loader, using the local small image as the placeholder. bindImageInfo picks the original URL
 * when the session's sent flag is set and the big URL otherwise. While loadingOrg is true the same
 * load callbacks drive the "view original" controls instead. A successful original load is stored
 * in SharedPreferences under a key built from the message, so later visits load the original
 * directly. Long-press offers saving the last loaded bitmap through the activity's save task, and
 * a single tap finishes the activity.
 */
package com.vv51.vvlive.ui.photo;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.entity.ChatSessionInfo;
import com.vv51.vvlive.db.entity.ImageCacheEntry;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.photo.helper.CameraPreviewView;
import com.vv51.vvlive.utils.ImageUtils;
import com.vv51.vvlive.vvbase.util.FragmentUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;

public class ImageDetailFragment extends BaseFragment {

	/**
	 * Created in code and added to imageContainer rather than inflated from the layout.
	 */
	private CameraPreviewView photoView;

	private ChatSessionInfo sessionInfo;
	private String imageUri;
	private String localPath;
	private ImageCacheEntry imageEntry;
	/**
	 * Index into the chat master's session list; defaults to 0 when no arguments are present.
	 */
	private int position;
	private Handler handler = new Handler();
	/**
	 * Set once a save has been handed to the listener; while it is true, any further save request
	 * only shows the failure toast.
	 */
	private boolean saving = false;
	/**
	 * True from loadOrgImage until the original's load completes or fails; it switches the loader
	 * callbacks to the original-image UI.
	 */
	private boolean loadingOrg = false;
    private View lookOrgContainer;
    private TextView orgImageText;
    private ImageView cancelLoadView;
    private ProgressBar loadingBar;
    private ProgressBar orgLoadingBar;
    private FrameLayout imageContainer;
    private ImageDetailActivity.ImageSaveTask listener;
    /**
     * Last bitmap delivered by any successful load, preview or original; it is the source for
     * saving.
     */
    private Bitmap bitmap;

	/**
	 * Records originals already loaded, keyed by buildPreferenceKey; bindImageInfo skips the
	 * lookup when it is null.
	 */
	public SharedPreferences preferences;

	/**
	 * The position goes into the arguments bundle, while the listener and preferences are set
	 * directly on the new instance.
	 */
	public static ImageDetailFragment newInstance(int position,
			ImageDetailActivity.ImageSaveTask listener,SharedPreferences preferences) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		f.setListener(listener);
		f.preferences = preferences;
		return f;
	}

	public void setListener(ImageDetailActivity.ImageSaveTask listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments() == null ? 0 : getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_ly, container, false);
		initViews(v);
		return v;
	}

	private void initViews(View v){
        // The preview view is added to the frame here, so the click and long-click listeners below
        // attach to it.
        photoView = new CameraPreviewView(getActivity());
        cancelLoadView = (ImageView)v.findViewById(R.id.iv_cancel_load);
        loadingBar = (ProgressBar)v.findViewById(R.id.pb_loading_bar);
        orgImageText = (TextView)v.findViewById(R.id.tv_org_image);
        orgLoadingBar = (ProgressBar)v.findViewById(R.id.pb_org_loading_bar);
        imageContainer = (FrameLayout)v.findViewById(R.id.image_view);
        imageContainer.addView(photoView);
        lookOrgContainer = v.findViewById(R.id.fl_look_up_org_image);
        orgImageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrgImage();
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog();
                return true;
            }
        });
        // A single tap on the image closes the hosting activity; the null check covers a fragment
        // that is no longer attached.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        cancelLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks the loader to drop its task for the preview view and puts the
                // original-image controls back in their pre-load state.
                ImageLoader.getInstance().cancelDisplayTask(photoView);
                cancelLoadView.setVisibility(View.GONE);
                orgImageText.setVisibility(View.VISIBLE);
                orgLoadingBar.setVisibility(View.GONE);
                orgLoadingBar.clearAnimation();
            }
        });

	}
	
	/**
	 * Expects position to be a valid index into a non-empty list; with an empty list nothing is
	 * bound, imageUri stays null and loadImage shows the failure image.
	 */
	public void bindImageInfo(){
		ArrayList<ChatSessionInfo> msgList = getMsgManager().getSessionList();
		if (!msgList.isEmpty()){
			sessionInfo = msgList.get(position);
			if (sessionInfo != null) {
				ChatMsgCustomImageInfo mImageMsgInfo = sessionInfo.getImage();

				// An original that was fully loaded on an earlier visit has a stored key, so the
				// session is marked sent and the original URL is used directly.
				if(preferences != null 
						&& (!sessionInfo.sent && mImageMsgInfo.getOrg_img_uri() != null && !mImageMsgInfo.getOrg_img_uri().equals(""))){
					String preference_key = buildPreferenceKey();
					if(preferences.contains(preference_key)){
						sessionInfo.sent = true;
					}
				}
				// 本地缓存图
				if (mImageMsgInfo.isExistLocalSmallImage()) {
					// The clear small image is preferred over the fuzzy one; if neither exists,
					// localPath stays null and the placeholder falls back to the failure drawable.
					localPath = mImageMsgInfo.getLocalSmallImagePath();
				} else if (mImageMsgInfo.isExistLocalSmallFuzzyImage()) {
					localPath = mImageMsgInfo.getLocalSmallFuzzyImagePath();
				}
				// Kept hidden until the preview load completes, when showOrgButton may reveal it.
				lookOrgContainer.setVisibility(View.GONE);
				if(sessionInfo.sent){
					imageUri = sessionInfo.getImage().getOrg_img_uri();
				}else{
					String bigImageUrl = mImageMsgInfo.getBig_img_uri();
					// An empty big-image URL becomes null so loadImage takes its failure-image
					// branch.
					imageUri = (TextFormat.isEmpty(bigImageUrl) ? null : bigImageUrl);
				}
			}
		}
	}

	/**
	 * Builds the preference key from the ack time, send time and file id of the message.
	 */
	public String buildPreferenceKey(){
		if(sessionInfo == null){
			return null;
		}
		
		// The parts are joined without separators, e.g. ack time 12, send time 345 and file id
		// "ab" give the key "12345ab".
		SpannableStringBuilder keyBuilder = new SpannableStringBuilder();
		keyBuilder.append(String.valueOf(sessionInfo.getAckTime()));
		keyBuilder.append(String.valueOf(sessionInfo.getSendTime()));
		keyBuilder.append(sessionInfo.getImage().getFile_id());
		return keyBuilder.toString();
	}
	
	
	public void showOrgButton(){
        // The button is offered only when an original URL exists and it has not yet been marked
        // sent, i.e. not already loaded.
        if (sessionInfo.getImage().getOrg_img_uri()!=null&&
                !sessionInfo.getImage().getOrg_img_uri().equals("")&&!sessionInfo.sent){
			orgImageText.setText(getOrgButtonText());
			lookOrgContainer.setVisibility(View.VISIBLE);
		}
	}

	public void markOrgImageSeen(){
		if(sessionInfo != null){
			String preference_key = buildPreferenceKey();
			
			// commit writes synchronously, and setting sent stops showOrgButton from offering the
			// original again.
			SharedPreferences.Editor eidtor = preferences.edit();
			eidtor.putBoolean(preference_key, true);
			eidtor.commit();
			sessionInfo.sent = true;
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// bindImageInfo must run first because it sets imageUri and localPath, which the load
		// uses.
		bindImageInfo();
		loadImage(imageUri);
	}
	
	private void loadImage(String imageLoaderUriStr){

		// A missing URL shows the failure drawable at once, with no loader request.
		if(TextFormat.isEmpty(imageLoaderUriStr)){
			Bitmap errorBitmap = BitmapFactory.decodeResource(getActivity().getResources(),
					R.drawable.image_send_failed);
			photoView.setImageBitmap(errorBitmap);
			photoView.reset();
		}
		else{
			photoView.reset();
			// EXIF orientation is applied and full-colour bitmaps are cached both in memory and on
			// disk.
			DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

			// The loader only delivers a bitmap to these callbacks and is not bound to a view, so
			// each callback draws into photoView itself.
			ImageLoader.getInstance().loadImage(imageLoaderUriStr, displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String uri, View view) {
					// Only the preview load shows the local small image as a placeholder with the
					// spinner; during an original load the current image stays and the original's
					// own spinner is used.
					if(!loadingOrg){
						Bitmap errorBitmap = BitmapFactory.decodeFile(localPath);
						if(errorBitmap == null){
							Drawable errorBitmap2 = getActivity().getResources().getDrawable(
									R.drawable.image_send_failed);
							photoView.setImageDrawable(errorBitmap2);
						}else{
							photoView.setImageBitmap(errorBitmap);
						}
						loadingBar.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onLoadingFailed(final String uri, final View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
					// Failure UI runs after 200 ms and only if the fragment is still alive; an
					// original failure shows "download failed" for 50 ms, restores the button text
					// and clears loadingOrg.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(FragmentUtils.isAlive(ImageDetailFragment.this)){
								if(loadingOrg){
									hideLoadingViews();
									orgImageText.setText(getString(R.string.download_failed));
									orgImageText.setVisibility(View.VISIBLE);
									orgImageText.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											orgImageText.setText(getOrgButtonText());
										}
									}, 50);
									loadingOrg = false;
								}
								else{
									loadingBar.clearAnimation();
									loadingBar.setVisibility(View.GONE);
									ToastHelper.getInstance().showToastRes(R.string.download_failed);
								}
							}
						}
					}, 200);
				}

				@Override
				public void onLoadingComplete(String uri, View view, final Bitmap loadedImage) {
					if(loadingOrg){
                        // The original is recorded as seen before the UI update is posted, so it
                        // is stored even if the fragment dies during the 100 ms delay.
                        markOrgImageSeen();

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(FragmentUtils.isAlive(ImageDetailFragment.this)){
									hideLoadingViews();
									showScaledBitmap(loadedImage, photoView);
									orgImageText.setText(getString(R.string.been_completed));
									orgImageText.setVisibility(View.VISIBLE);
									orgImageText.postDelayed(new Runnable() {
										@Override
										public void run() {
											// After the "completed" text has shown for 50 ms, the
											// whole original-image bar is hidden.
											lookOrgContainer.setVisibility(View.GONE);
										}
									}, 50);

                                    loadingOrg = false;
								}
							}
						}, 100);
					}
					else{
                        // The preview load decides here whether the "view original" button
                        // appears.
                        showOrgButton();

                        loadingBar.setVisibility(View.GONE);
					    showScaledBitmap(loadedImage, photoView);
					}
					
					// Whichever load finished last supplies the bitmap used when saving.
					bitmap=loadedImage;
				}

			});
		}
		
	}
	
	/**
	 * Scales the bitmap to the size from ImageUtils.scaleToScreen, truncated to whole pixels,
	 * without filtering; nothing is shown when either argument or the scale is null.
	 */
	public void showScaledBitmap(Bitmap bitmap, CameraPreviewView view){
		if(bitmap != null && view != null){

			Pair<Float, Float> scale = ImageUtils.scaleToScreen(getActivity(), bitmap.getWidth(), bitmap.getHeight());

			if (scale != null)
			{
                float scaledWidth = scale.first.intValue();
                float scaledHeight = scale.second.intValue();
						view.reset();

                        Bitmap target = Bitmap.createScaledBitmap(bitmap, scale.first.intValue(), scale.second.intValue(), false);
                        int dWidth = target.getWidth();
                        int dHeight = target.getHeight();
                        view.setImageBitmap(target);
			}
			
		}
		
	}
	
	/**
	 * Hides only the original-load spinner and the cancel icon; the caller chooses the text shown
	 * next.
	 */
	public void hideLoadingViews(){
        orgLoadingBar.clearAnimation();
        orgLoadingBar.setVisibility(View.GONE);
        cancelLoadView.setVisibility(View.GONE);
    }
	
	/**
	 * Does nothing when the session has no original URL; loadingOrg is set before loadImage so
	 * onLoadingStarted skips the preview placeholder.
	 */
	private void loadOrgImage(){
		String org_uri = sessionInfo.getImage().getOrg_img_uri();
        if(!TextFormat.isEmpty(org_uri)){
            orgLoadingBar.setVisibility(View.VISIBLE);
            cancelLoadView.setVisibility(View.VISIBLE);
            orgImageText.setVisibility(View.GONE);
            loadingOrg = true;
            loadImage(org_uri);
        }
	}
	
	/**
	 * Needs both a URL and a bitmap; the entry carries the bitmap, the URL, the file extension in
	 * the thumb path slot and a file name derived from the URL, and any exception from the
	 * listener is printed rather than thrown.
	 */
	private void saveImage(String p_url, Bitmap bitmap){
		if (p_url != null
				&& bitmap != null) {

			if(saving){
				ToastHelper.getInstance().showToastRes(R.string.save_fail);
			}
			else{
				saving = true;
				imageEntry = new ImageCacheEntry();
				imageEntry.setBitmap(bitmap);
				imageEntry.setUrl(p_url);
				imageEntry.setThumbPath(sessionInfo.getImage().getFile_ext());
				imageEntry.setPath(StorageUtil.getFileName(p_url));
				if(listener != null){
					try{
						listener.execute(imageEntry);
					}catch (Exception e) {e.printStackTrace();}
				}
			}
		} else {
			ToastHelper.getInstance().showToastRes(R.string.save_fail);
		}
	}
	
	
	
	/**
	 * Only the save item is added here; the handler also dismisses on the cancel id.
	 */
	public void showSaveDialog(){
		BottomItemDialog saveImageDialog = BottomItemDialog.newInstance();
		saveImageDialog.setListener(new BottomItemDialog.BottomItemListener() {
			@Override
			public void onItemClick(BottomItemDialog dialog, int id, String tag) {
				switch (id){
					case R.id.tv_save:
						saveImage(imageUri,bitmap);
						dialog.dismiss();
						break;
					case R.id.tv_cancel:
						dialog.dismiss();
						break;
				}
			}

			@Override
			public void onCancel() {

			}
		});
		saveImageDialog.addItem(R.id.tv_save,getActivity().getString(R.string.save_to_phone));
		saveImageDialog.show(getActivity().getSupportFragmentManager(),"showSaveImageDialog");
	}
	
	
	/**
	 * The formatted original size is appended to the "look original" label when formatFileSize
	 * returns non-null.
	 */
	public String getOrgButtonText(){
		String size = ImageUtils.formatFileSize(sessionInfo.getImage().getOrg_img_size());
		String preText =  getActivity().getResources().getString(R.string.look_image_original);
		if(size != null){
			preText += size;
		}
		return preText;
	}
	
	public ChatMaster getMsgManager(){
		return AppCore.getInstance().getAppComponent().getChatMaster();
	}
}
