/*
 * Drives a folder picker list over the shared image repository, where row 0 is an "all images"
 * entry and row n shows folder n-1 of the repository's folder names. One selected folder path is
 * kept, with null standing for "all images", and each bound row compares itself with it to show
 * the indicator. Rows show the folder name, its photo count and the first photo as cover. When
 * that photo has no thumbnail file yet, one is produced on the ShowThreadManager worker and then
 * set on the handler's thread. The cover's tag holds the photo's media id, and both threads check
 * it so a recycled row never gets a stale image.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public class FolderAdapter extends BaseAdapter {

    /**
     * Null selects the "all images" row; otherwise it holds a path that was among the repository's
     * folder names when it was chosen.
     */
    private String selectedFolder;
    private Context context;
    private LayoutInflater inflater;
    private ShowThreadManager dataManager;
    private Logger2 logger = Logger2.getLogger(FolderAdapter.class)  ;
    /**
     * Selection for the thumbnail table; the single placeholder is bound to the photo's media id
     * in queryThumbnail.
     */
    private String thumbnailSelection = MediaStore.Images.Thumbnails.IMAGE_ID+"= ?";
    /**
     * Bound to the looper of the thread that builds the adapter; background thumbnail work posts
     * its view update through it.
     */
    private Handler handler = new Handler();
    /**
     * Held while a background task checks the tag and generates or queries a thumbnail, so two
     * such tasks from this adapter never do that work at the same time.
     */
    private Object lock = new Object();
    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataManager = AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    /**
     * Position 0 clears the selection; other positions are shifted by one into the folder names,
     * e.g. position 3 selects name index 2, which selectFolder then checks again.
     */
    public void selectFolderAt(int position) {
        if (position == 0) {
            selectedFolder = null;
        } else {
            selectFolder(getFolderStore().getFolderNames().get(position - 1));
        }
    }

    /**
     * A path that is not currently a known folder, including null, falls back to the "all images"
     * selection instead of being kept.
     */
    public void selectFolder(String path) {
        if(getFolderStore().getFolderNames().contains(path)){
            selectedFolder = path;
        }else {
            selectedFolder = null;
        }
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    /**
     * Three outcomes: the folder's last path segment; null after starting a reload when the
     * selected directory no longer exists; or the "all images" label when the selection is not a
     * key of the folder map, which includes null.
     */
    public String getSelectedFolderName() {
        String name = null;
        if(getFolderStore().getFolderMap().containsKey(selectedFolder)) {
            File folder = new File(selectedFolder);
            if (folder.exists()) {
                name = folder.getName();
            } else {
                getFolderStore().reloadImages();
            }
        }else {
            name = context.getString(R.string.all_image);
        }
        return name;
    }

    @Override
    public int getCount() {
        // The extra row is the "all images" entry, so an empty repository still yields a count of
        // 1.
        return getFolderStore().getFolderNames().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; callers map positions to folders through selectFolderAt.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Position 0 keeps path null, which the holder treats as the "all images" row.
        String path = null;
        if(position>0){
            path = getFolderStore().getFolderNames().get(position - 1);
        }
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_image_selector_folder, parent, false);
            convertView.setTag(new FolderViewHolder(convertView, path));
        }

        // A recycled view still holds the previous row's path, so the path is reset before every
        // bind.
        FolderViewHolder holder = (FolderViewHolder) convertView.getTag();
        holder.setFolderPath(path);
        holder.bind();
        return convertView;
    }

    /**
     * Caches the subviews of one row and renders that row from folderPath plus the adapter's
     * selection and repository.
     */
    class FolderViewHolder{
        SimpleDraweeView cover;
        TextView nameText;
        TextView sizeText;
        ImageView indicator;
        String folderPath;
        com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware;

        public FolderViewHolder(View itemView, String path) {
            cover = (SimpleDraweeView) itemView.findViewById(R.id.im_image_selector_folder_cover);
            nameText = (TextView) itemView.findViewById(R.id.im_image_selector_folder_name);
            sizeText = (TextView) itemView.findViewById(R.id.im_image_selector_folder_size);
            indicator = (ImageView) itemView.findViewById(R.id.im_image_selector_folder_indicator);
            folderPath = path;

            imageAware = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(ImageRepository.THUMB_SIZE, ViewScaleType.CROP);
        }

        public void setFolderPath(String folderPath) {
            this.folderPath = folderPath;
        }

        void bind()
        {

            // This compares values. null matches null for the all-images row, and a folder row
            // matches when selectedFolder holds the same path.
            if (TextUtils.equals(folderPath, selectedFolder))
            {
                indicator.setVisibility(View.VISIBLE);
            }else{
                indicator.setVisibility(View.GONE);
            }

            // A folder whose directory has vanished starts a repository reload and is labelled as
            // "all images" for this bind.
            if(folderPath!=null&& getFolderStore().getFolderNames().contains(folderPath)) {
                File file = new File(folderPath);
                if (file.exists()) {
                    nameText.setText(file.getName());
                } else {
                    getFolderStore().reloadImages();
                    nameText.setText(context.getString(R.string.all_image));
                }
            }else {
                nameText.setText(context.getString(R.string.all_image));
            }
            // The same folder lookup serves every row; for row 0 it is called with a null path,
            // and its size fills the count format string.
            sizeText.setText(String.format(context.getString(R.string.sheet), getFolderStore().getFolderImages(folderPath).size()));

            ImageRepository repository = getFolderStore();
            // An empty deque gives null here, and then the cover is left as it is.
            PhotoItem photoItem = repository.getFolderImages(folderPath).peekFirst();
            if(photoItem!=null) {
                // The media id stored as the tag lets loadThumbnail detect that this view was
                // rebound to another photo.
                cover.setTag(photoItem.mediaId);

                if (photoItem.thumbFile != null) {
                    Uri uri = Uri.fromFile(photoItem.thumbFile);
                    cover.setImageURI(uri);
                } else {
                    // The cover is cleared first so the row does not keep the previous image while
                    // a thumbnail is being made.
                    cover.setImageURI(Uri.EMPTY);
                    loadThumbnail(photoItem, cover);
                }
            }

        }
    }

    /**
     * Each call reads the singleton, so every count, name and cover reflects the repository's
     * state at the time of the call.
     */
    private ImageRepository getFolderStore() {
        return ImageRepository.getInstance();
    }

    // Builds the thumbnail off the main thread, then shows it if the view still belongs to the same item.
    private void loadThumbnail(final PhotoItem item, final SimpleDraweeView cover)
    {
        // Copied into a local so both the worker task and the later main-thread task compare the
        // same id against the view tag.
        final int mediaId = item.mediaId;
        dataManager.post(new Runnable() {
            @Override
            public void run() {
                logger.info("current Thread id: --->> "+Thread.currentThread().getId());
                synchronized (lock) {

                    // The tag is unboxed, so this compares values; if the row now shows another
                    // photo, the work is skipped.
                    if((Integer)cover.getTag()!= mediaId){
                        return;
                    }

                    // Another task may already have filled thumbFile; otherwise MediaStore is
                    // asked to build a MINI_KIND thumbnail (its bitmap is discarded) and the
                    // resulting file is then looked up.
                    if (item.thumbFile == null) {
                        MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), item.mediaId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                        queryThumbnail(item);
                    }
                }
                // The update is always posted back, but the cover changes only if the tag still
                // matches and a thumbnail file was found.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if(cover!=null&&(Integer)cover.getTag()==mediaId){
                            if(item.thumbFile!=null) {
                                Uri uri = Uri.fromFile(item.thumbFile);
                                cover.setImageURI(uri);
                            }
                        }

                    }
                });

            }
        });
    }

    /**
     * Looks up thumbnail rows for the item's media id and sets item.thumbFile from the first row's
     * DATA path only when that path is non-null and the file exists; otherwise the item is left
     * unchanged.
     */
    private void queryThumbnail(PhotoItem item)
    {
        String projection[] = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.DATA,
                MediaStore.Images.Thumbnails.KIND,
                MediaStore.Images.Thumbnails.IMAGE_ID
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,
                thumbnailSelection,
                new String[]{String.valueOf(item.mediaId)},
                null);

        if (cursor != null)
        {
            try
            {
                while (cursor.moveToNext())
                {
                    String pp = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    File f = pp != null ? new File(pp) : null;
                    if (f != null && f.exists())
                    {
                        item.thumbFile = f;
                    }
                    // Only the first row is examined, even when its file is missing.
                    break;
                }
            }
            finally
            {
                // Closed in finally so the cursor is released even if reading a column throws.
                cursor.close();
            }
        }
    }
}
