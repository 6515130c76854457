package app.ui;

/**
 * Holds the owner of a dialog, the one its confirm button hands the confirmation to
 * (OwnerConfirmClickListener).
 */
final class DialogCallbackHolder {

    /**
     * What the owner does when the dialog is confirmed.
     */
    interface Owner {
        /**
         * Called when the dialog is confirmed; nothing in this holder calls it.
         */
        void confirm();
    }

    final Owner owner;

    DialogCallbackHolder(Owner owner) {
        this.owner = owner;
    }
}
