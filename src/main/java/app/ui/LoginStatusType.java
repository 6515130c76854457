package app.ui;

/**
 * Three login status constants, declared in the order Common, Login, Logout.
 */
public enum LoginStatusType {

    Common, Login, Logout
}
