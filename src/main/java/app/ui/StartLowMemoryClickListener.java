/*
 * A click handler for ConnectionStatusFragment that starts LowMemoryActivity with CLEAR_TOP,
 * closing any activities above an existing instance in the task.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class StartLowMemoryClickListener implements View.OnClickListener {

    private ConnectionStatusFragment fragment;

    StartLowMemoryClickListener(ConnectionStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        Context context = this.fragment.getActivity();
        Intent intent = new Intent(context, LowMemoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
