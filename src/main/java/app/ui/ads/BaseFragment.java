package app.ui.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 *  Base fragment hosted by an {@link AdActivity}
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    public Unbinder unbinder;

    public AdActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AdActivity) {
            host = (AdActivity) context;
            // The hook runs on every attach to an AdActivity, not only the first.
            host.onAdsHook();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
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
        host = null;
        super.onDetach();
    }

    @Override
    public void onError(int errorCode) {
        // Errors that arrive after detach, or under a non-AdActivity host, are dropped.
        if (host != null) {
            host.onError(errorCode);
        }
    }

    /**
     * Like onError, the message is shown by the host and dropped after detach.
     */
    @Override
    public void showMessage(int resId) {
        if (host != null) {
            host.showMessage(resId);
        }
    }

    /**
     * Screens show their own loading views, so by default nothing is shown here.
     */
    @Override
    public void showProgress() {
    }

    /**
     * Init views or dependency from respective layout
     *
     * @param v the parent view of the layout
     */

    public abstract void initViews(View v);


    public interface FragmentListener {

    }
}
