/*
 * Acts as the one TextWatcher that AnimatedEditLayout puts on its EditText: it passes each
 * callback to every watcher in the owner's textWatchers list, in order, and may refresh the mask
 * first.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;

final class TextWatcherDispatcher implements TextWatcher {
    private AnimatedEditLayout owner;

    TextWatcherDispatcher(AnimatedEditLayout owner2) {
        this.owner = owner2;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Iterator it = this.owner.textWatchers.iterator();
        while (it.hasNext()) {
            ((TextWatcher) it.next()).beforeTextChanged(charSequence, i, i2, i3);
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Example: typing one character (before 0, count 1) refreshes; deleting one from non-empty
        // text (before 1, count 0) does not; clearing the field does. The refresh runs before
        // forwarding, so watchers see the restored look and mask.
        if (charSequence.length() == 0 || AnimatedEditLayout.isLess(i2, i3)) {
            this.owner.refreshMask();
        }
        Iterator it = this.owner.textWatchers.iterator();
        while (it.hasNext()) {
            ((TextWatcher) it.next()).onTextChanged(charSequence, i, i2, i3);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Iterator it = this.owner.textWatchers.iterator();
        while (it.hasNext()) {
            ((TextWatcher) it.next()).afterTextChanged(editable);
        }
    }
}
