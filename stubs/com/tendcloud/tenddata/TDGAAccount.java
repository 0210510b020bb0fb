// Stand-in for TalkingData's game analytics SDK (not published): keeps and logs each account's
// fields by account id.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {
    private static final Map<String, TDGAAccount> accounts = new HashMap<>();
    public final String accountId;
    public AccountType accountType;
    public int level;
    public String gameServer;
    public String accountName;
    public int age;
    public Gender gender;

    public enum AccountType { ANONYMOUS, REGISTERED, TYPE1, TYPE2 }

    public enum Gender { UNKNOW, MALE, FEMALE }

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    /** The account of that id, made on its first use. */
    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account = accounts.get(accountId);
        if (account == null) {
            account = new TDGAAccount(accountId);
            accounts.put(accountId, account);
        }
        log(accountId, "set");
        return account;
    }

    public static TDGAAccount getAccount(String accountId) {
        return accounts.get(accountId);
    }

    public void setAccountType(AccountType type) {
        accountType = type;
        log(accountId, "type " + type);
    }

    public void setLevel(int level) {
        this.level = level;
        log(accountId, "level " + level);
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        log(accountId, "server " + gameServer);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        log(accountId, "name " + accountName);
    }

    public void setAge(int age) {
        this.age = age;
        log(accountId, "age " + age);
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        log(accountId, "gender " + gender);
    }

    private static void log(String accountId, String what) {
        Log.d("TDGAAccount", accountId + ": " + what);
    }
}
