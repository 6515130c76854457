// Stand-in for the Android Support Library's DialogFragment: a support Fragment whose host is a platform android.app.DialogFragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The platform DialogFragment host creates, shows and dismisses the dialog; the dialog callbacks
 * come here first, and the base implementations below hand back to the platform behaviour.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    public DialogFragment() {
    }

    @Override
    android.app.Fragment createHost() {
        return new DialogHost();
    }

    private DialogHost dialogHost() {
        return (DialogHost) host;
    }

    public void show(FragmentManager manager, String tag) {
        dialogHost().show(manager.platform, tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        return dialogHost().show(transaction.platform, tag);
    }

    public void dismiss() {
        dialogHost().dismiss();
    }

    public Dialog getDialog() {
        return dialogHost().getDialog();
    }

    public void setCancelable(boolean cancelable) {
        dialogHost().setCancelable(cancelable);
    }

    public void setShowsDialog(boolean showsDialog) {
        dialogHost().setShowsDialog(showsDialog);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialogHost().superOnCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialogHost().superOnCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogHost().superOnDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialogHost().superOnDestroyView();
    }

    /** The platform dialog fragment that the platform manager attaches for a DialogFragment. */
    public static class DialogHost extends android.app.DialogFragment {

        Fragment owner;

        public DialogHost() {
        }

        private DialogFragment dialogOwner() {
            return (DialogFragment) owner;
        }

        Dialog superOnCreateDialog(Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        void superOnCancel(DialogInterface dialog) {
            super.onCancel(dialog);
        }

        void superOnDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

        void superOnDestroyView() {
            super.onDestroyView();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return dialogOwner().onCreateDialog(savedInstanceState);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            dialogOwner().onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            dialogOwner().onDismiss(dialog);
        }

        @Override
        public void onDestroyView() {
            owner.onDestroyView();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (owner == null) {
                owner = restoreOwner(this);
            }
            owner.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            owner.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            owner.onViewStateRestored(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            owner.onSaveInstanceState(outState);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            owner.onConfigurationChanged(newConfig);
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }

        /**
         * Unlike Host, this host forwards no options-menu callbacks. A support DialogFragment's
         * onCreateOptionsMenu and onOptionsItemSelected are therefore never called in this stub,
         * whereas the library calls them as it does for any fragment.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            owner.onActivityResult(requestCode, resultCode, data);
        }
    }
}
