package app.ui;

/**
 * The Facebook-token register requests of one verify page (LoginVerifyFragment): the same
 * requests as VerifyRequestFactory, with the name of the page the flow goes on to
 * (RegisterPresenter reads pageName).
 */
public final class RegisterParams extends VerifyRequestFactory {

    public String pageName;

    /**
     * The token is handed to VerifyRequestFactory. pageName is kept exactly as given, including
     * null.
     */
    public RegisterParams(String token, String pageName) {
        super(token);
        this.pageName = pageName;
    }
}
