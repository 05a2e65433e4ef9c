package org.branovio.api.methods;

/**
 * A rank (member group) of a forum user.
 */
public class ForumRank {
}
