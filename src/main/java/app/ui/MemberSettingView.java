/*
 * View contract a presenter drives for a member settings screen, adding loading state, levels of
 * user-facing text, field values and back navigation to StateListener.
 */
package app.ui;

public interface MemberSettingView extends StateListener {
    void showLoading();
    void showTitle(String title);
    void showHint(String text);
    void showWarning(String text);
    void showMessage(String text);
    void showError(String text);
    void hideLoading();
    void showSuccess(String text);
    void clearFields();
    void setLocation(String text);
    void setDistrict(String text);
    void navigateBack();
    void setMemberId(String text);
}
