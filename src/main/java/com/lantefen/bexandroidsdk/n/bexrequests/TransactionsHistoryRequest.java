/*
 * Holds the parameters of a transactions-history query: a user id, a from/to index pair kept as
 * strings, a success-only flag and an int param. Lombok generates the getters and setters.
 * Equality, hashing and the text form are written out by hand, and all of them use the same five
 * values.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TransactionsHistoryRequest {

    String userId;
    String toIndex;
    String fromIndex;
    boolean successOnly;
    int param;

    public TransactionsHistoryRequest(String userId, String fromIndex, String toIndex, boolean successOnly, int param) {
        this.userId = userId;
        this.toIndex = toIndex;
        this.fromIndex = fromIndex;
        this.successOnly = successOnly;
        this.param = param;
    }

    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides this to reject the base
     * type makes equals return false in both directions.
     */
    protected boolean canEqual(Object o) {
        return o instanceof TransactionsHistoryRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransactionsHistoryRequest)) {
            return false;
        }
        TransactionsHistoryRequest other = (TransactionsHistoryRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String userId = getUserId();
        String otherUserId = other.getUserId();
        // Null-safe comparison: two null userIds count as equal, while a null and a non-null do
        // not. The same pattern follows for both indexes.
        if (userId == null ? otherUserId != null : !userId.equals(otherUserId)) {
            return false;
        }
        String fromIndex = getFromIndex();
        String otherFromIndex = other.getFromIndex();
        if (fromIndex == null ? otherFromIndex != null : !fromIndex.equals(otherFromIndex)) {
            return false;
        }
        String toIndex = getToIndex();
        String otherToIndex = other.getToIndex();
        if (toIndex == null ? otherToIndex != null : !toIndex.equals(otherToIndex)) {
            return false;
        }
        if (isSuccessOnly() != other.isSuccessOnly()) {
            return false;
        }
        return getParam() == other.getParam();
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59, using 43 for a null string and 79 or 97 for the
        // flag. For all-null strings, successOnly true and param 0, the steps give 102, 6061,
        // 357642, 21100957 and finally 1244956463. Larger values wrap on int overflow.
        int result = 1;
        String userId = getUserId();
        result = result * 59 + (userId == null ? 43 : userId.hashCode());
        String fromIndex = getFromIndex();
        result = result * 59 + (fromIndex == null ? 43 : fromIndex.hashCode());
        String toIndex = getToIndex();
        result = result * 59 + (toIndex == null ? 43 : toIndex.hashCode());
        result = result * 59 + (isSuccessOnly() ? 79 : 97);
        result = result * 59 + getParam();
        return result;
    }

    @Override
    public String toString() {
        return "TransactionsHistoryRequest(userId=" + getUserId() + ", fromIndex=" + getFromIndex() + ", toIndex="
                + getToIndex() + ", successOnly=" + isSuccessOnly() + ", param=" + getParam() + ")";
    }

}
