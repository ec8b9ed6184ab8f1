/*
 * Carries a LoyaltyState through an Android Parcel as a handle int, the bin string, and hasLoyalty
 * as 1 or 0. write and read follow the same IdentityCollection protocol: a handle already known
 * stands for the instance seen earlier in the same pass, and otherwise the full field values
 * follow. Each Parcelable entry point supplies a new collection, so nothing is shared across
 * parcels.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoyaltyState$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<LoyaltyState>
{

    private LoyaltyState loyaltyState;
    public static final LoyaltyStateParcelableCreator CREATOR = new LoyaltyStateParcelableCreator();

    public LoyaltyState$$Parcelable(LoyaltyState loyaltyState) {
        this.loyaltyState = loyaltyState;
    }

    /**
     * Example: a parcel holding a new handle, then a string, then 1 yields a fresh LoyaltyState
     * with that bin and hasLoyalty true; any int other than 1 gives false.
     */
    public static LoyaltyState read(Parcel in, IdentityCollection identity) {
        int handle = in.readInt();
        LoyaltyState loyaltyState;
        // A handle seen before refers to an instance that was already read
        if (identity.containsKey(handle)) {
            if (identity.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            loyaltyState = (LoyaltyState) identity.get(handle);
        } else {
            int reservation = identity.reserve();
            loyaltyState = new LoyaltyState();
            identity.put(reservation, loyaltyState);
            loyaltyState.bin = in.readString();
            loyaltyState.hasLoyalty = in.readInt() == 1;
        }
        return loyaltyState;
    }

    public static void write(LoyaltyState loyaltyState, Parcel parcel, int parcelableFlags, IdentityCollection identity) {
        // A result other than -1 means this exact instance was already written in this collection.
        int handle = identity.getKey(loyaltyState);
        // An instance already written is stored as its handle only
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identity.put(loyaltyState));
            parcel.writeString(loyaltyState.bin);
            parcel.writeInt(loyaltyState.hasLoyalty ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public LoyaltyState getParcel() {
        return loyaltyState;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(loyaltyState, parcel, flags, new IdentityCollection());
    }

    static public final class LoyaltyStateParcelableCreator
        implements Parcelable.Creator<LoyaltyState$$Parcelable>
    {

        /**
         * The parcel's read position must be at this object's handle; read advances past the
         * handle and, for a new handle, the two fields.
         */
        public LoyaltyState$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new LoyaltyState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public LoyaltyState$$Parcelable[] newArray(int size) {
            return new LoyaltyState$$Parcelable[size];
        }
    }
}
