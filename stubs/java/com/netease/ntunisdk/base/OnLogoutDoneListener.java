/* Stand-in for the login, payment and account SDK (a sign-in and billing service, not rebuilt here). */
package com.netease.ntunisdk.base;

public interface OnLogoutDoneListener {
    void logoutDone(int code);
}
