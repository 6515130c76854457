package com.torlanix.event;

/**
 * Posted when the back key is pressed in a content holder activity.
 */
public class ContentHolderBackPressEvent {
}
