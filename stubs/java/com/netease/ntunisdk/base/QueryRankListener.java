/* Stand-in for the login, payment and account SDK (a sign-in and billing service, not rebuilt here). */
package com.netease.ntunisdk.base;

import java.util.List;

public interface QueryRankListener {
    void onQueryRankFinished(List<AccountInfo> rank);
    void onUpdateRankFinished(boolean ok);
    void onUpdateAchievement(boolean ok);
}
