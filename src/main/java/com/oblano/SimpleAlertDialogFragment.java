/*
 * Builds a one-button alert dialog in two steps. The Builder collects the title, the message and
 * the button's string resource id in one arguments Bundle, and create attaches that Bundle to a
 * new fragment. When the dialog is shown, onCreateDialog reads the values back out under the same
 * keys.
 */
package com.oblano;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A dialog fragment with a title, a message and one button that closes it.
 */
public class SimpleAlertDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment created without the Builder has no arguments, so args is null and the
        // getString calls below would throw.
        Bundle args = getArguments();
        // The button gets a null listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getInt("positive"), null)
                .create();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString("message", message);
            return this;
        }

        /**
         * textId must be a string resource id, because it is handed to
         * AlertDialog.Builder.setPositiveButton(int, listener).
         */
        public Builder setPositiveButton(int textId) {
            args.putInt("positive", textId);
            return this;
        }

        public SimpleAlertDialogFragment create() {
            SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
