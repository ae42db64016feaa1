/*
 * Shows the photo grid under a titled header whose back button finishes the host activity. It owns
 * one photo list, hands it to the grid adapter once, and then refills it in place whenever the
 * presenter pushes new photos. It asks the presenter to start on every resume.
 */
package com.vv51.vvlive.ui.photogallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表fragment
 */
public class PhotoGalleryFragment extends BaseFragment implements PhotoGalleryContract.PhotoListView {
    private PhotoGalleryContract.PhotoPresenter presenter;

    private ListView photoList;
    private View backButton;
    private TextView titleView;
    private PhotoGridAdapter adapter;
    private List<PhotoItem> photos = new ArrayList<>();

    /**
     * The presenter calls this from its constructor, so the cast requires the argument to be a
     * PhotoPresenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PhotoGalleryContract.PhotoPresenter) presenter);
    }

    public static PhotoGalleryFragment newInstance() {
        return new PhotoGalleryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);
        photoList = (ListView) view.findViewById(R.id.lv_photos);
        backButton = view.findViewById(R.id.iv_back);
        titleView = (TextView) view.findViewById(R.id.tv_header_title);
        titleView.setText("所有照片");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The adapter keeps this presenter for its click listener, so bindPresenter has to have
        // run before the view is built.
        adapter = new PhotoGridAdapter(getActivity(), presenter);
        photoList.setAdapter(adapter);
        // The adapter holds this same list object, so showPhotos only needs to refill it and call
        // notifyDataSetChanged.
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();

        return view;
    }

    public void bindPresenter(PhotoGalleryContract.PhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter scans for photos on the first start and only shows its current list again
        // on later resumes.
        presenter.start();
    }

    @Override
    public void showPhotos(List<PhotoItem> list) {
        log.debug("list Size = " + list.size());
        photos.clear();
        photos.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
