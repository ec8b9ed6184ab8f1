/*
 * Lets a CheckCardNumberRequest be written to and rebuilt from an Android Parcel through Parceler.
 * The static write emits an identity int, then cardLabel, tckn, first6, last4, cvv and uid as
 * strings. The static read takes the int and, for an unseen id, reads six strings straight into
 * the constructor, whose parameter order must match that write order. writeToParcel and CREATOR
 * each open a new IdentityCollection, while callers of the static methods can share one map across
 * several objects.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckCardNumberRequest$$Parcelable
        implements Parcelable, ParcelWrapper<CheckCardNumberRequest> {
    private CheckCardNumberRequest checkCardNumberRequest$$0;
    public static final CheckCardNumberRequestCreator CREATOR = new CheckCardNumberRequest$$Parcelable.CheckCardNumberRequestCreator();

    public CheckCardNumberRequest$$Parcelable(CheckCardNumberRequest checkCardNumberRequest$$1) {
        this.checkCardNumberRequest$$0 = checkCardNumberRequest$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.checkCardNumberRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * For example, writing the same request twice with one shared map gives an int plus six
     * strings the first time and a lone int the second time.
     */
    public static void write(CheckCardNumberRequest checkCardNumberRequest$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(checkCardNumberRequest$$1);
        if (identity$$1 != -1) {
            parcel$$0.writeInt(identity$$1);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(checkCardNumberRequest$$1));
            // Adding or reordering a field here needs the same change in the constructor call in
            // read.
            parcel$$0.writeString(checkCardNumberRequest$$1.cardLabel);
            parcel$$0.writeString(checkCardNumberRequest$$1.tckn);
            parcel$$0.writeString(checkCardNumberRequest$$1.first6);
            parcel$$0.writeString(checkCardNumberRequest$$1.last4);
            parcel$$0.writeString(checkCardNumberRequest$$1.cvv);
            parcel$$0.writeString(checkCardNumberRequest$$1.uid);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CheckCardNumberRequest getParcel() {
        return checkCardNumberRequest$$0;
    }

    public static CheckCardNumberRequest read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        // containsKey means this id was already seen in the current read pass. It is either
        // finished, so it is returned, or merely reserved, so it is rejected.
        if (identityMap$$0.containsKey(identity$$0)) {
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CheckCardNumberRequest) identityMap$$0.get(identity$$0);
        }
        int reservation$$0 = identityMap$$0.reserve();
        // Arguments are evaluated left to right, so the six readString calls fill cardLabel
        // through uid in the written order.
        CheckCardNumberRequest checkCardNumberRequest$$1 = new CheckCardNumberRequest(parcel$$0.readString(), parcel$$0.readString(), parcel$$0.readString(), parcel$$0.readString(), parcel$$0.readString(), parcel$$0.readString());
        // Swapping the reservation for the built object is what later id-only entries resolve to.
        identityMap$$0.put(reservation$$0, checkCardNumberRequest$$1);
        return checkCardNumberRequest$$1;
    }

    public static final class CheckCardNumberRequestCreator implements Parcelable.Creator<CheckCardNumberRequest$$Parcelable> {
        public CheckCardNumberRequestCreator() {
        }

        @Override
        public CheckCardNumberRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new CheckCardNumberRequest$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public CheckCardNumberRequest$$Parcelable[] newArray(int size) {
            // newArray only allocates the array, and its elements stay null until filled.
            return new CheckCardNumberRequest$$Parcelable[size];
        }
    }
}
