/*
 * An empty class with no members; only its type carries meaning.
 */
package com.torlanix.login.models;

public class NewLoginEvent {
}
