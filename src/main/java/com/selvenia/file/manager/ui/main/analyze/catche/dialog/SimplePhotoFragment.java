/*
 * A page that shows one image and one caption. newInstance stores both in the fragment's
 * arguments, and onCreate copies them into imageRes and title. onCreateView binds the two views
 * and applies the stored values, and initViews applies them again. Keeping the values in arguments
 * means a fragment recreated by the system gets the same image and caption back.
 */
package com.selvenia.file.manager.ui.main.analyze.catche.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseFragment;
import app.shared.util.common.FragmentArguments;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SimplePhotoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SimplePhotoFragment extends BaseFragment {

    @BindView(R.id.img_simple_photo)
    public AppCompatImageView imgSimplePhoto;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Drawable resource id read from "param1"; it stays 0 when the fragment has no arguments.
     */
    public int imageRes;
    public String title;

    public SimplePhotoFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment is built with the empty constructor, because the system recreates fragments
     * that way and only the arguments bundle carries the values.
     */
    public static SimplePhotoFragment newInstance(int image, String title) {
        SimplePhotoFragment fragment = new SimplePhotoFragment();
        // Stores the image under "param1" and the title under "param2" as the fragment's arguments
        FragmentArguments.putArguments("param1", image, "param2", title, fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, imageRes stays 0 and title stays null, so the caption shows empty
        // text.
        if (getArguments() != null) {
            imageRes = getArguments().getInt("param1");
            title = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_simple_photo, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // This needs onCreate to have run first, so that imageRes and title hold the argument
        // values.
        imgSimplePhoto.setImageResource(imageRes);
        tvTitle.setText(title);

        return rootView;
    }

    @Override
    public void initViews(View view) {
        imgSimplePhoto.setImageResource(imageRes);
        tvTitle.setText(title);
    }
}
