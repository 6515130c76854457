/*
 * Builds a map that carries four animation values under the four fixed string keys declared here,
 * so callers can pass enter, leave, pop-enter and pop-leave values together as one map.
 */
package app.ui;

import java.util.HashMap;

public final class AnimationConfig
{
	public static String enterAnim = "enter";
	public static String leaveAnim = "leave";
	public static String enterPopAnim = "enter_pop";
	public static String leavePopAnim = "leave_pop";

	/**
	 * The parameters shadow the static key fields, so the keys are read through the class name at
	 * call time. Null arguments are stored as null values, which HashMap allows.
	 */
	public static HashMap<String, Integer> createAnimationMap(Integer enterAnim, Integer leaveAnim, Integer enterPopAnim, Integer leavePopAnim)
	{
		final HashMap<String, Integer> result = new HashMap<>();
		result.put(AnimationConfig.enterAnim, enterAnim);
		result.put(AnimationConfig.leaveAnim, leaveAnim);
		result.put(AnimationConfig.enterPopAnim, enterPopAnim);
		result.put(AnimationConfig.leavePopAnim, leavePopAnim);

		return result;
	}

}
