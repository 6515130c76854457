/*
 * Menu fragment that shows the bundled licenses.txt asset as plain text. onCreateView inflates the
 * layout, sets the action bar title when attached and fills the text view from readLicensesText.
 * The options menu hides the cart items supplied by CartMenuItems.
 */
package app.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicensesFragment extends MenuFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_licenses, container, false);
		// Only the title needs the attached activity; the text view is filled either way.
		if (isAdded()) {
			String title = activity.getString(R.string.licenses_title);
			ActionBarController.setTitle(title, activity);
		}
		TextView licensesContent = (TextView) rootView.findViewById(R.id.licenses_content);
		String licensesText = readLicensesText();
		licensesContent.setText(licensesText);
		return rootView;
	}

	/**
	 * Returns an empty string when there is no activity or reading fails. Otherwise it returns the
	 * asset bytes decoded with the platform default charset, and both streams are closed in
	 * finally.
	 */
	private String readLicensesText() {

		Activity activity = getActivity();

		if (activity == null) {
			return "";
		}

		AssetManager assetManager = activity.getAssets();

		InputStream is = null;
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		boolean eof = false;
		int len;
		byte[] buffer = new byte[1024];
		try {
			is = assetManager.open("licenses.txt");
			while (!eof) {
				len = is.read(buffer);
				// With a 1024-byte buffer, read returns at least one byte or -1 at end of stream,
				// so any count that is not positive ends the loop.
				if (len > 0)
					bo.write(buffer, 0, len);
				else
					eof = true;
			}

			return bo.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (is != null) is.close();
				bo.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menuHelper.hideCartItems();
	}

	@Override
	public final CartMenuActions createMenuHelper(Menu menu) {
		return new CartMenuItems(menu);
	}
}
