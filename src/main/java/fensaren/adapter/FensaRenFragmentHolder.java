package fensaren.adapter;

import com.selvenia.file.manager.ui.media.photo.FensaRenFragment;

/**
 * Wraps a photo fragment so it can be passed where the e_2 interface is expected.
 */
public class FensaRenFragmentHolder implements f.a.a.e_2 {
    public final FensaRenFragment fragment;

    public FensaRenFragmentHolder(FensaRenFragment fragment) {
        this.fragment = fragment;
    }
}
