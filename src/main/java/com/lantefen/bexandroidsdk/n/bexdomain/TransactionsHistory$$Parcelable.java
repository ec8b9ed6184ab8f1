/*
 * Wraps a TransactionsHistory as an Android Parcelable using Parceler's identity tracking.
 * writeToParcel and createFromParcel each start a fresh IdentityCollection and pass it to the
 * static write and read. Those two must agree on layout: an identity int, then type as a string,
 * then info as a Serializable. An instance already recorded in the collection is written as its
 * identity alone and read back as that same object, so shared references survive the round trip.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransactionsHistory$$Parcelable
    implements Parcelable, ParcelWrapper<TransactionsHistory>
{

    /**
     * The wrapped instance, which writeToParcel serializes and getParcel returns unchanged.
     */
    private TransactionsHistory transactionsHistory;
    /**
     * Android finds this static field by the name CREATOR when rebuilding the wrapper from a
     * parcel.
     */
    public final static TransactionsHistory$$Parcelable.ParcelCreator CREATOR = new TransactionsHistory$$Parcelable.ParcelCreator();

    public TransactionsHistory$$Parcelable(TransactionsHistory history) {
        super();
        transactionsHistory = history;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory$$Parcelable.write(transactionsHistory, parcel, flags, new IdentityCollection());
    }

    public static TransactionsHistory read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a new identity followed by field data, or a back-reference to
        // an instance already read with the same IdentityCollection.
        int identity = parcel .readInt();
        TransactionsHistory history ;
        if (identityMap .containsKey(identity)) {
            // a reserved entry is still being built, so reaching it again means a cycle
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            history = ((TransactionsHistory) identityMap .get(identity));
        } else {
            // The slot is reserved and then filled with the empty instance before its fields are
            // read, so any later reference to this identity resolves to this object.
            int reservation = identityMap .reserve();
            history = new com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory();
            identityMap .put(reservation, history);
            history .setType(parcel .readString());
            // The cast assumes the writer stored a LinkedHashMap; any other Serializable type
            // makes it throw ClassCastException.
            history .setInfo(((LinkedHashMap<String, Object> ) parcel .readSerializable()));
        }
        return history;
    }

    public static void write(TransactionsHistory history, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(history);
        // A key of -1 means the instance is not yet in the collection, so put assigns it a new
        // identity and its fields follow.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(history));
            // These writes must stay in the same order as the reads: type, then info.
            parcel .writeString(history .getType());
            parcel .writeSerializable(history .getInfo());
        }
    }

    @Override
    public TransactionsHistory getParcel() {
        return transactionsHistory;
    }

    public final static class ParcelCreator implements Parcelable.Creator<TransactionsHistory$$Parcelable> {

        @Override
        public TransactionsHistory$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a new IdentityCollection, so back-references resolve only
            // within one parcel.
            return new TransactionsHistory$$Parcelable(com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TransactionsHistory$$Parcelable[] newArray(int size) {
            return new TransactionsHistory$$Parcelable[size] ;
        }

    }

}
