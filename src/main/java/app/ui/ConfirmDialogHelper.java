/*
 * Holds an ActionCallback that forwards onAction to its BackPressable owner's ignoreCheckBlock. It
 * also has a static builder for a confirmation AlertDialog with an inflated custom view. The
 * builder shows the title only when it is non-empty and fills the content text. When a button
 * label is null or empty it uses the default OK or Cancel string resource.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class ConfirmDialogHelper
		implements FlagHolder.ActionCallback
{

	private BackPressable owner;

	ConfirmDialogHelper(BackPressable backPressable) {
		owner = backPressable;
	}

	@Override
	public final void onAction() {
		owner.ignoreCheckBlock();
	}

	/**
	 * 呼叫 確認Dialog
	 *
	 * @param curActivity 母親框
	 * @param title       標題字串，不足時留空字串
	 * @param content     確認內容字串
	 * @param positive    確認按鈕字串，Null或空字串時使用預設字串
	 */
	public static void showConfirmDialog(
			Context curActivity,
			String title,
			String content,
			String positive,
			String negative,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {

		LayoutInflater inflater = (LayoutInflater) curActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customDialogView = inflater.inflate(
				R.layout.dialog_confirm_wishlist, null);

		// title must not be null, because isEmpty is called on it directly; an empty title leaves
		// the title view as the layout defines it.
		if (!title.isEmpty()) {
			TextView titleView = (TextView) customDialogView.findViewById(android.support.design.R.id.title);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		TextView contentView = (TextView) customDialogView.findViewById(2131689715);
		contentView.setText(content);

		AlertDialog.Builder builder = new AlertDialog.Builder(curActivity);
		builder.setView(customDialogView);

		// Example: positive "Delete" labels the button "Delete", while null or "" falls back to
		// R.string.dialog_ok.
		if (positive != null && !positive.isEmpty()) {
			builder.setPositiveButton(positive, positiveListener);
		} else {
			builder.setPositiveButton(R.string.dialog_ok, positiveListener);
		}

		// The negative button is added only when a listener is given, so a label without a
		// listener is ignored.
		if (negativeListener != null) {
			if (negative != null && !negative.isEmpty()) {
				builder.setNegativeButton(negative, negativeListener);
			} else {
				builder.setNegativeButton(R.string.dialog_cancel, negativeListener);
			}
		}
		builder.show();
	}

	/**
	 * This constructor leaves owner null, so onAction must only run on instances made with the
	 * BackPressable constructor.
	 */
	public ConfirmDialogHelper(){}
}
