package org.branovio;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the product's script store, a web service that cannot be had here: it lists no
// premium and no free scripts, and answers every purchase question with "not paid".
public class _1o {

    /** The premium scripts of the store. */
    public static List<_04> _0_2(Object[] args) {
        return new ArrayList<>();
    }

    /** The free scripts of the store. */
    public static List<_04> _1_2(Object[] args) {
        return new ArrayList<>();
    }

    /** Whether the user has paid for the premium script of that id. */
    public static boolean hasPremium(int id) {
        return false;
    }
}
