/*
 * Maps each login method to a fixed integer index, from -1 for NONE up to 2, and resolves an index
 * back to its constant.
 */
package tr.com.belroria.util.login;

public enum LoginType {
    NONE(-1),
    MANUEL(0),
    FACEBOOK(1),
    GOOGLE_PLUS(2);

    private int index;

    LoginType(int i) {
        this.index = i;
    }

    public int getIndex() {
        return this.index;
    }

    public static LoginType fromIndex(int index) {
        LoginType[] types = values();
        int count = types.length;

        // Linear search over values(): -1 returns NONE, while an index with no match, such as 5,
        // returns null rather than NONE.
        for (int i = 0; i < count; ++i) {
            LoginType type = types[i];
            if (type.getIndex() == index) {
                return type;
            }
        }

        return null;
    }
}
