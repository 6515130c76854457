/*
 * Four payment choices; two are credit card, paid once or in installments.
 */
package app.ui;

public enum PaymentMethod2 {
	CreditCardInstallment,
	CreditCardOnce,
	Family,           // 全家 
	SevenEleven;      // 7-11
}
