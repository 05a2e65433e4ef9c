package org.branovio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import org.branovio.core.Account;

/**
 * The account store: the accounts of the account manager, kept as JSON in a local file
 * in the user's home folder so that they persist between runs.
 */
public class AccountStore {

    private static List<Account> accounts;

    static File file() {
        return new File(System.getProperty("user.home"), ".branovio" + File.separator + "accounts.json");
    }

    /** The stored accounts; {@code args[0]} true reads them from the file anew. */
    public static synchronized List<Account> getAccounts(Object[] args) {
        if (accounts == null || (Boolean) args[0]) {
            accounts = new ArrayList<>();
            try {
                if (file().exists()) {
                    accounts.addAll(Arrays.asList(new Gson().fromJson(
                            new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8), Account[].class)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>(accounts);
    }

    /** Replaces the stored accounts with the list in {@code args[0]} and writes them. */
    public static synchronized void saveAll(Object[] args) {
        accounts = new ArrayList<>((List<Account>) args[0]);
        try {
            file().getParentFile().mkdirs();
            Files.write(file().toPath(), new Gson().toJson(accounts).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Adds the account (nickname, username, password, PIN) and writes the store. */
    public static synchronized void addAccount(Object[] args) {
        List<Account> all = getAccounts(new Object[]{false});
        all.add(new Account((String) args[0], (String) args[1], (String) args[2], (String) args[3]));
        saveAll(new Object[]{all});
    }
}
