/*
 * An index table for a styleable array of four attributes: each named constant is a position in
 * the array, so inputHint (2) reads the third entry.
 */
package app.ui;

public final class AnimationInputLayoutStyleable
{
  public static final int[] AnimationInputLayout = { 2130772011, 2130772012, 2130772013, 2130772014 };

  public static final int AnimationInputLayout_inputHint = 2;

  public static final int AnimationInputLayout_inputIcon = 3;

  public static final int AnimationInputLayout_inputMaxLength = 0;

  public static final int AnimationInputLayout_inputSingleline = 1;
}
