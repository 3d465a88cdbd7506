/* Stand-in for the login, payment and account SDK (a sign-in and billing service, not rebuilt here). */
package com.netease.ntunisdk.base;

import java.util.List;

public interface QueryFriendListener {
    void onQueryAvailablesInviteesFinished(List<AccountInfo> invitees);
    void onQueryFriendListFinished(List<AccountInfo> friends);
    void onQueryFriendListInGameFinished(List<AccountInfo> friends);
    void onQueryMyAccountFinished(AccountInfo account);
    void onApplyFriendFinished(boolean ok);
    void onInviteFriendListFinished(List<String> invited);
    void onInviterListFinished(List<AccountInfo> inviters);
    void onIsDarenUpdated(boolean daren);
}
