package com.torlanix.event;

/**
 * Posted when a TorlanixDialogFragment is dismissed, or asked to be (ECouponKeyInView).
 */
public class TorlanixDialogFragmentDismissEvent {
}
