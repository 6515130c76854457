/*
 * Runnable that clears the changed flag of its FlagHolder when run.
 */
package app.ui;

final class ResetFlagTask
  implements Runnable
{
  private FlagHolder target;

  ResetFlagTask(FlagHolder paramFlagHolder)
  {
    this.target = paramFlagHolder;
  }

  public final void run()
  {
    this.target.changed = false;
  }
}
