/*
 * Converts a name-value pair to and from an Android Parcel using Parceler's identity tracking. The
 * static write emits an identity integer and, on the first sight of an instance, its name then its
 * value; read consumes the same sequence and rebuilds the pair through its two-argument
 * constructor. writeToParcel and the CREATOR each start a fresh IdentityCollection, so sharing is
 * detected only within one top-level parcel operation.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BKMNameValuePair$$Parcelable
        implements Parcelable, ParcelWrapper<BKMNameValuePair> {
    private BKMNameValuePair bKMNameValuePair$$0;
    public static final BKMNameValuePair$$Parcelable.NameValuePairCreator CREATOR = new BKMNameValuePair$$Parcelable.NameValuePairCreator();

    /**
     * Reads an identity first; a known identity returns the instance already built, so a pair
     * written twice in one parcel comes back as the same object.
     */
    public static BKMNameValuePair read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();

        BKMNameValuePair pair;

        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled slot means this identity is referenced while its own object
            // is still being built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            pair = (BKMNameValuePair) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            String name = parcel.readString();
            String value = parcel.readString();
            pair = new BKMNameValuePair(name, value);
            // The pair is registered only after construction, because both strings must be read
            // before the constructor can run.
            identityMap.put(reservation, pair);
        }

        return pair;
    }

    public static void write(BKMNameValuePair pair, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this operation.
        int identity = identityMap.getKey(pair);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(pair));
            parcel.writeString(pair.name);
            parcel.writeString(pair.value);
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.bKMNameValuePair$$0, parcel, flags, new IdentityCollection());
    }

    public BKMNameValuePair getParcel() {
        return this.bKMNameValuePair$$0;
    }

    public BKMNameValuePair$$Parcelable(BKMNameValuePair pair) {
        this.bKMNameValuePair$$0 = pair;
    }

    public static final class NameValuePairCreator
            implements Creator<BKMNameValuePair$$Parcelable> {
        public BKMNameValuePair$$Parcelable createFromParcel(Parcel parcel) {
            return new BKMNameValuePair$$Parcelable(BKMNameValuePair$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BKMNameValuePair$$Parcelable[] newArray(int size) {
            return new BKMNameValuePair$$Parcelable[size];
        }
    }
}
