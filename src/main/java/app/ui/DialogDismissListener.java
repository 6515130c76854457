package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    private LoginActivity owner;


    DialogDismissListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button closes the dialog, and then login starts over with a new LoginFragment.
        dialog.dismiss();
        FragmentLaunch l = new FragmentLaunch();
        // Back to the first login screen, in the container LoginActivity shows its steps in.
        l.containerId = R.id.register_fragment_container;
        l.fragment = LoginFragment.newInstance();
        l.launch(owner);
    }
}
