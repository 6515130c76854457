/*
 * Negative button of the favorite removal dialog; onClick does nothing, and the dialog closes on
 * its own as AlertDialog buttons do.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * favorite 刪除確認對話框的取消按鈕，按下時不做任何動作
 */
final class DismissClickListener implements DialogInterface.OnClickListener
{

  /**
   * FavoriteFragment的參考
   */
  private FavoriteFragment fragment;

  DismissClickListener(FavoriteFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }

}
