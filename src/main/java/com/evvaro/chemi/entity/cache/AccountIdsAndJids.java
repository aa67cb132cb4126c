/*
 * Groups an account-id string and a jid string in one serializable holder; nothing here parses
 * either string or keeps the two in step.
 */
package com.evvaro.chemi.entity.cache;

import java.io.Serializable;

public class AccountIdsAndJids implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * accountId 车友id
     */
    private String accountIds;
    /**
     * jid 车友jid
     */
    private String jids;

    public String getAccountIds() {
        return accountIds;
    }

    public String getJids() {
        return jids;
    }

    public void setAccountIds(String accountIds) {
        this.accountIds = accountIds;
    }

    public void setJids(String jids) {
        this.jids = jids;
    }
}
