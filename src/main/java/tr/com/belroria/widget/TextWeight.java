/*
 * Four text weights, each mapped to an index from 0 for LIGHT to 3 for EXTRA_BOLD, which getWeight
 * returns.
 */
package tr.com.belroria.widget;

public enum TextWeight {
    LIGHT(0), NORMAL(1), BOLD(2), EXTRA_BOLD(3);

    private int index;

    TextWeight(int index) {
        this.index = index;
    }

    public int getWeight(){
        return index;
    }
}
