/*
 * Lists three checkout types: one-off credit card, credit card installments, and Shop.
 */
package app.ui;

public enum CheckoutType
{
  CreditCardOnce,
  CreditCardInstallment,
  Shop
}
