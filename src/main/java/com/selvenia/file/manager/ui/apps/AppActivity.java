package com.selvenia.file.manager.ui.apps;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.apps.fragment.AppFragment;

import app.ui.ads.AdActivity;
import app.ui.apps.activity.listener.AppPagerAdapter;
import app.ui.apps.activity.listener.PageChangeListener;
import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps in two pages, the user's own apps and all apps. The toolbar searches the current
 * page, and the nav text switches to the other page.
 */
public class AppActivity extends AdActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_nav)
    public TextView tvNav;
    @BindView(R.id.img_cancel)
    public AppCompatImageView imgCancel;
    @BindView(R.id.layout_edit_search)
    public FrameLayout layoutEditSearch;
    @BindView(R.id.edt_search)
    public AppCompatEditText edtSearch;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * In pager order: index i is the page at position i.
     */
    public List<AppFragment> fragments;
    public AppPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // Views must be bound before viewPager and the text views are used below.
        setUnbinder(ButterKnife.bind(this));

        fragments = new ArrayList<>();
        // Type 0 is the user apps page and type 1 is all apps. updateNavText relies on 0 meaning
        // user apps.
        fragments.add(AppFragment.newInstance(0, getString(R.string.app_user_apps)));
        fragments.add(AppFragment.newInstance(1, getString(R.string.app_all_apps)));
        pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // The listener only reports later page changes, so the first page's texts are set here.
        tvTitle.setText(fragments.get(0).title);
        updateNavText(this, fragments.get(0).type);
    }

    /**
     * The nav text names the page it leads to: all apps from the user apps page, and back.
     */
    public static void updateNavText(AppActivity activity, int type) {
        // Any type other than 0 is treated as the all apps page.
        activity.tvNav.setText(type == 0 ? R.string.app_all_apps : R.string.app_user_apps);
    }

    public AppFragment getCurrentFragment() {
        // The pager position is used as an index into fragments, which holds because the adapter
        // is built from this same list.
        return fragments.get(viewPager.getCurrentItem());
    }

    public void onImgBackClicked() {
        finish();
    }

    /**
     * Leaves search, which shows the whole list again, and clears the selection.
     */
    public void onImgCancelClicked() {
        edtSearch.setText("");
        layoutEditSearch.setVisibility(View.GONE);
        imgCancel.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        ColorUtils.hideKeyboard(this);
        // Only the current page's selection is cleared. The other page keeps its own.
        getCurrentFragment().clearSelection();
    }

    public void onImgSearchClicked() {
        // The search icon toggles, so a second tap acts like cancel.
        if (layoutEditSearch.getVisibility() == View.VISIBLE) {
            onImgCancelClicked();
            return;
        }
        layoutEditSearch.setVisibility(View.VISIBLE);
        imgCancel.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        ColorUtils.showKeyboardFor(edtSearch, this);
    }

    public void onTextChanged(CharSequence text) {
        getCurrentFragment().filter(text.toString());
    }

    public void onTvTitleClicked() {
        getCurrentFragment().recycler.smoothScrollToPosition(0);
    }

    public void onNavigateClicked() {
        // Assumes exactly two pages: from any page other than 0 it goes to 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
    }

    /**
     * The uninstall button asks for the delete-packages permission with code 101; once it is
     * granted the uninstall request opens for the app still selected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled. selectedItem is checked again
        // because it may have been cleared while the request was shown.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && getCurrentFragment().selectedItem != null) {
            getCurrentFragment().openUninstallIntent();
        }
    }
}
