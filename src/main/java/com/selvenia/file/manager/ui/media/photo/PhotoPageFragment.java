package com.selvenia.file.manager.ui.media.photo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.photo.adapter.EmptyViewTapListener;
import app.photo.adapter.ToggleBarsTapListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;
import app.model.FileItem;
import app.ui.ads.BaseFragment;
import app.util.ColorUtils;

import java.io.File;
import java.util.Date;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPageFragment extends BaseFragment {

    @BindView(R.id.img_photo)
    public PhotoDraweeView imgPhoto;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    /**
     * Text from the "param1" argument; PlayPhotoActivity fills it with FileItem.toString() and
     * both view setups parse it with FileItem.fromJson.
     */
    public String path;
    /**
     * PlayPhotoActivity sets this to itself for each page it creates.
     */
    public ToggleBarsListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_play, container, false);
        // Binding has to happen before imgPhoto and tvDate are used below, or they are still null;
        // the returned unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, v);


        // If parsing yields null or an item without displayName, no image or date is loaded and
        // the page stays blank.
        FileItem fileItem = FileItem.fromJson(path);
        if (fileItem != null) {
            if (fileItem.displayName != null) {

                Uri uri = Uri.parse(new StringBuilder().append("file://").append(fileItem.displayName).toString());

                imgPhoto.setPhotoUri(uri);
                File f = new File(fileItem.displayName);
                // File.lastModified returns 0 for a missing file, so the label then shows the
                // epoch start date.
                Date lastModDate = new Date(f.lastModified());
                tvDate.setText(ColorUtils.formatDate(lastModDate));

            }
        }

        // The cast requires this fragment to be hosted by PlayPhotoActivity. A page created while
        // the thumbnail strip is hidden starts with its date hidden as well.
        if (((PlayPhotoActivity) host).isRecyclerVisible()) {
            tvDate.setVisibility(View.VISIBLE);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        // Taps on the photo itself and taps on the view around it get separate listeners, each
        // given this fragment.
        imgPhoto.setOnPhotoTapListener(new ToggleBarsTapListener( this));

        imgPhoto.setOnViewTapListener(new EmptyViewTapListener(this));

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void initViews(View parent) {
        // Same steps as onCreateView; imgPhoto and tvDate must already be bound when this is
        // called.
        FileItem fileItem = FileItem.fromJson(path);
        if (fileItem != null) {
            if (fileItem.displayName != null) {
                Uri uri =
                        Uri.parse(new StringBuilder().append("file://").append(fileItem.displayName).toString());
                imgPhoto.setPhotoUri(uri);
                File f = new File(fileItem.displayName);
                Date lastModDate = new Date(f.lastModified());
                tvDate.setText(ColorUtils.formatDate(lastModDate));
            }
        }

        if (((PlayPhotoActivity) host).isRecyclerVisible()) {
            tvDate.setVisibility(View.VISIBLE);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        imgPhoto.setOnPhotoTapListener(new ToggleBarsTapListener( this));
        imgPhoto.setOnViewTapListener(new EmptyViewTapListener(this));
    }

    /**
     * Implemented by PlayPhotoActivity, whose toggleBars shows or hides the thumbnail strip.
     */
    public interface ToggleBarsListener {
        void toggleBars();
    }
}
