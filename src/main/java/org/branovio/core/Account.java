package org.branovio.core;

import java.util.Objects;

/**
 * A game account kept by the account manager: nickname, login name, password and bank PIN.
 */
public class Account {

    private String nickname;
    private String username;
    private String password;
    private String pin;

    public Account(String nickname, String username, String password, String pin) {
        this.nickname = nickname;
        this.username = username;
        this.password = password;
        this.pin = pin;
    }

    public Account(String username, String password, String pin) {
        this(null, username, password, pin);
    }

    public String getNickname(Object... args) {
        return nickname;
    }

    public String getUsername(Object... args) {
        return username;
    }

    public String getPassword(Object... args) {
        return password;
    }

    public String getPin() {
        return pin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Account && Objects.equals(username, ((Account) o).username)
                && Objects.equals(nickname, ((Account) o).nickname);
    }

    @Override
    public int hashCode() {
        return Objects.hash(username, nickname);
    }

    @Override
    public String toString() {
        return nickname != null && !nickname.isEmpty() ? nickname : username;
    }
}
