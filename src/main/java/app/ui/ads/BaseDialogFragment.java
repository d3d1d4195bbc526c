package app.ui.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

/**
 * Dialog base that ties itself to an AdActivity host while attached and releases the view binder
 * when it is destroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment
        implements BaseDialogView {

    
    public AdActivity host;

    
    public Unbinder unbinder;

    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AdActivity) {
            this.host = (AdActivity) context;
            // The hook runs on every attach, so it fires again each time the dialog is re-attached
            // to an AdActivity.
            host.onAdsHook();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout startView = new RelativeLayout(getActivity());
        startView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog alertDialog = new Dialog(getContext());
        // The no-title feature must be requested before setContentView, or the dialog throws.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(startView);
        if (alertDialog.getWindow() != null) {
            // Transparent window background so only the content view's own drawing shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The window layout is set after the content view so the full-width, wrap-height size
            // takes effect.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared before the super call so the fragment never keeps the activity reachable after
        // detaching.
        host = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    /**
     * Shows the dialog, removing any fragment with the same tag first,
     * and adds the transaction to the back stack.
     *
     * @param manager The manager object to attach the dialog to
     * @param tag     The tag of the dialog fragment
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // An existing fragment under the same tag is queued for removal in this same transaction,
        // so only one copy is ever shown.
        Fragment prevFragment = manager.findFragmentByTag(tag);
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }
        // Marks the transaction for the back stack with no name, so back-press pops this dialog.
        // A transaction that is not allowed on the back stack throws IllegalStateException here.
        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, tag);
    }

    /**
     * Screens show their own loading views, so by default nothing is shown here.
     */
    @Override
    public void showProgress() {
    }

    /**
     * Messages and errors are shown by the host; after detach they are dropped.
     */
    @Override
    public void showMessage(int resId) {
        if (host != null) {
            host.showMessage(resId);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (host != null) {
            host.onError(errorCode);
        }
    }

    /**
     * Init views or dependency from respective layout
     *
     * @param v the parent view of the layout
     */
    public abstract void initViews(View v);
}
