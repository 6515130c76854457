package app.ui;

import android.content.DialogInterface;

/**
 * The "not now" button of the member-present dialog (MemberDataClickListener): only closes it.
 */
final class DismissListener2 implements DialogInterface.OnClickListener {
	private MemberDataClickListener owner;

	DismissListener2(MemberDataClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Only closes the dialog; the owner listener is left as it was.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
