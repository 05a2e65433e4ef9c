package org.branovio.api.methods;

/**
 * A forum user with a name, member id and ranks.
 */
public class ForumUser {
    private static final String FORMAT;
    private final int memberID;
    private final String username;
    private final ForumRank[] ranks;


    static {
        {
            String preString = "";
            int k = 64;
            char[] chars = preString.toCharArray();
            int n = chars.length;
            for (int i = 0; i < n; i++) {
                chars[i] = (char) (chars[i] ^ (k ^ (i % 7 == 4 ? 56 : (i % 7 == 3 ? 1 : (i % 7 == 2 ? 1 : (i % 7 == 5 ? 119 : (i % 7 == 1 ? 106 :
                        (i % 7 == 0 ? 91 : 64))))))));
            }

            FORMAT = new String(chars).intern();
        }

    }

    /**
     * Instantiates a new forum user.
     *
     * @param username the username
     * @param memberID the member id
     * @param groups   the ranks
     */
    public ForumUser(String username, int memberID, ForumRank[] groups) {
        this.ranks = groups;
        this.memberID = memberID;
        this.username = username;
    }

    /**
     * Gets username.
     *
     * @return the username
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * Gets the user's forum ranks.
     *
     * @return the forum ranks
     */
    public ForumRank[] getRanks() {
        return this.ranks;
    }

    /**
     * Gets member id.
     *
     * @return the member id
     */
    public int getMemberID() {
        return this.memberID;
    }

    @Override
    public String toString() {
        return String.format(FORMAT, this.username);
    }
}
