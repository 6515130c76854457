/*
 * Names the API codes; each constant's ordinal follows its declaration order.
 */
package app.ui;

public enum ApiCode {
    API0000, API0001, API0002, API0003, API0004, API0006, API0007, API0009, API2001, API2002
}
