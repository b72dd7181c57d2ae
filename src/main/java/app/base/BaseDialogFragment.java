package app.base;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment whose dialog theme is the field theme (0: the default dialog theme).
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Public and unset by default, so it stays 0, the default dialog theme, unless a caller
     * assigns it.
     */
    public int theme;
}
