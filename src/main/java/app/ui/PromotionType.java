/*
 * Four cases: promotion only, free gift only, both, or none.
 */
package app.ui;

public enum PromotionType {
  Promotion, FreeGift, PromotionAndFreeGift, None;
}
