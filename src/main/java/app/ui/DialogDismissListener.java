package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    private LoginActivity owner;


    DialogDismissListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FragmentLaunch l = new FragmentLaunch();
        l.containerId = R.id.fragmentHolder;
        l.fragment = LoginActivity.access$5800();
        l.launch(owner);
    }
}
