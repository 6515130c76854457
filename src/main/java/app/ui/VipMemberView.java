/*
 * Callbacks a view implements to receive loaded member data and to show a user name.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

public interface VipMemberView {
    void onMemberDataLoaded(VipMemberDataRoot vipMemberDataRoot);

    void setUserName(String name);
}
