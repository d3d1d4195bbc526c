package com.selvenia.file.manager.ui.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseDialogFragment;
import ui.rating.RateUsView;

/**
 * Asks the user to rate the app: the first button opens the store page, the second closes the
 * dialog.
 */
public class RateUsDialog extends BaseDialogFragment implements RateUsView {

    /**
     * Fragments are re-created through their public no-argument constructor, so this one must stay
     * and take no arguments.
     */
    public RateUsDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rate_us, container, false);
        // Binding wires the rate and later buttons; the returned unbinder is kept so the bindings
        // can be cleared later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews(View view) {
        // Back or a touch outside also closes the dialog, without either button being pressed.
        setCancelable(true);
    }

    /**
     * Opens the store page for this app, falling back to the web link when nothing handles the
     * market link, then closes the dialog.
     */
    public void onRateClicked() {
        // Both store links are completed by appending this package name.
        final String appPackageName = getContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.app_market_link) + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.app_google_play_store_link) + appPackageName)));
        }
        // Runs after either launch, so the dialog closes whichever link opened.
        dismiss();
    }

    public void onLaterClicked() {
        dismiss();
    }
}
