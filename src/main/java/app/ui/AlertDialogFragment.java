/*
 * Shows a two-button alert through the support fragment manager. AlertDialogBuilder gathers texts
 * and listeners in public fields. show2 puts the texts into the fragment's arguments, assigns the
 * listeners to its fields, and shows it under a fixed tag, replacing any dialog already under that
 * tag. onCreateDialog then reads the arguments back into a platform AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class AlertDialogFragment extends DialogFragment {

  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnClickListener negativeListener;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle arguments = getArguments();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(arguments.getString("title"));
    builder.setMessage(arguments.getString("message"));
    setCancelable(arguments.getBoolean("cancelable"));
    builder.setPositiveButton(arguments.getString("positiveButtonText"), positiveListener);
    builder.setNegativeButton(
        arguments.getString("negativeButtonText"), negativeListener);
    return builder.create();
  }

  public final static class AlertDialogBuilder {

    public String title;
    public String message;
    public boolean cancelable;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public FragmentActivity activity;

    public AlertDialogBuilder(FragmentActivity activity) {
      this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    public AlertDialogBuilder() {
    }

    /**
     * activity must be non-null, so after the no-argument constructor the field has to be set
     * before this call.
     */
    public final void show2() {
      FragmentManager fm = activity.getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();

      Fragment prev = fm.findFragmentByTag("com.torlanix.dialogs.alertDialog");
      if (prev != null) {
        ft.remove(prev);
      }
      // This transaction carries the removal and a back stack entry; show() adds the dialog to it
      // and commits it.
      ft.addToBackStack(null);

      // Create and show the dialog.
      AlertDialogFragment newFragment = new AlertDialogFragment();
      Bundle args = new Bundle();
      args.putString("title", title);
      args.putString("message", message);
      // Always stored as false, so the dialog is not dismissed by back press or outside touch;
      // only its buttons close it.
      args.putBoolean("cancelable", false);
      args.putString("positiveButtonText", positiveText);
      args.putString("negativeButtonText", negativeText);
      newFragment.setArguments(args);
      newFragment.positiveListener = positiveListener;
      newFragment.negativeListener = negativeListener;
      // show adds the fragment under the tag and commits ft, so the removal, the back stack entry
      // and the addition happen in one transaction.
      newFragment.show(ft, "com.torlanix.dialogs.alertDialog");
    }

    /**
     * Both pieces are width by splitFirstHeight. The first copies the top rows. The second scales
     * the remaining rows into the same height, so a 300-row bitmap split at 100 has its bottom 200
     * rows squeezed into 100. The input is recycled, so callers must not use b afterwards.
     */
    public static Bitmap[] splitBitmap(Bitmap b, int splitFirstHeight, int width) {
      final Bitmap first = Bitmap.createBitmap(width, splitFirstHeight, Bitmap.Config.ARGB_8888);
      final Bitmap second = Bitmap.createBitmap(width, splitFirstHeight, Bitmap.Config.ARGB_8888);
      final Canvas canvas1 = new Canvas(first);
      final Canvas canvas2 = new Canvas(second);
      Rect firstSrc = new Rect(0, 0, width, splitFirstHeight);
      Rect firstDst = new Rect(0, 0, width, splitFirstHeight);
      canvas1.drawBitmap(b, firstSrc, firstDst, null);
      Rect secondSrc = new Rect(0, splitFirstHeight, width, b.getHeight());
      Rect secondDst = new Rect(0, 0, width, splitFirstHeight);
      canvas2.drawBitmap(b, secondSrc, secondDst, null);
      b.recycle();
      return new Bitmap[]{first, second};
    }
  }// AlertDialogBuilder
}
