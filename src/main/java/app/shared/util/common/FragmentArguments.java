package app.shared.util.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Small helpers for fragment arguments.
 */
public class FragmentArguments {

    /**
     * Puts the int under the first key and the string under the second key into a new Bundle and
     * sets it as the fragment's arguments.
     */
    public static void putArguments(String intKey, int intValue, String stringKey, String stringValue, Fragment fragment) {
        Bundle args = new Bundle();
        args.putInt(intKey, intValue);
        args.putString(stringKey, stringValue);
        // Any arguments set earlier are replaced, not merged.
        fragment.setArguments(args);
    }
}
