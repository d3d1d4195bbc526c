/*
 * Shows a cancellable help dialog with two pages, each an image plus a caption, in a ViewPager.
 * onCreateView inflates the layout, binds the pager and buttons, then builds the two
 * SimplePhotoFragment pages, an adapter and a page-change listener. initViews performs the same
 * pager setup. The Next, Previous and submit click wiring lives in the generated binding, which
 * receives this dialog as its target.
 */
package com.selvenia.file.manager.ui.main.analyze.catche.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseDialogFragment;
import app.cache.ui.dialog.HelpPagerAdapter;
import app.cache.ui.dialog.ViewPagerPageListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelpDialog extends BaseDialogFragment {

    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_previous)
    public Button btnPrevious;

    /**
     * Public, so a caller can supply it; no code in this class assigns or reads it.
     */
    public PermissionHelpCallback callback;

    public PermissionHelpDialog() {}

    @Override
    public void initViews(View view) {
        //the int type gets mapped to the first parameter of newInstance


        List<Fragment> fragments = new ArrayList<>();
        // Each page gets a drawable resource and a caption resolved from string resources, so
        // getResources() needs the fragment to be attached.
        SimplePhotoFragment photo1 = SimplePhotoFragment.newInstance(R.drawable.photo_usage_access, getResources().getString(R.string.setting_data_access_help));
        SimplePhotoFragment photo2 = SimplePhotoFragment.newInstance(R.drawable.photo_usage_acces_2, getResources().getString(R.string.setting_data_access_help_3));

        fragments.add(photo1);
        fragments.add(photo2);

        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // the host activity.
        HelpPagerAdapter adapter = new HelpPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // With a limit of 2 and only two pages, neither page is ever destroyed while the user
        // swipes between them.
        viewPage.setOffscreenPageLimit(fragments.size());
        // The listener receives the dialog itself, so page changes can reach its buttons.
        viewPage.addOnPageChangeListener(new ViewPagerPageListener(this));

        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_permission_help, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        List<Fragment> fragments = new ArrayList<>();
        SimplePhotoFragment photo1 = SimplePhotoFragment.newInstance(R.drawable.photo_usage_access, getResources().getString(R.string.setting_data_access_help));
        SimplePhotoFragment photo2 = SimplePhotoFragment.newInstance(R.drawable.photo_usage_acces_2, getResources().getString(R.string.setting_data_access_help_3));

        fragments.add(photo1);
        fragments.add(photo2);

        HelpPagerAdapter adapter = new HelpPagerAdapter(getChildFragmentManager(), fragments);
        // The adapter can be set only after bind() above, because viewPage is null until then.
        viewPage.setAdapter(adapter);
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.addOnPageChangeListener(new ViewPagerPageListener(this));

        setCancelable(true);

        return rootView;
    }

    public void showPermissionHelp(FragmentManager fragmentManager) {
        super.show(fragmentManager, "Permission.help.dialog");
    }

    /**
     * A single no-argument hook, the type of the callback field.
     */
    public interface PermissionHelpCallback {
        void onFinished();
    }
}
