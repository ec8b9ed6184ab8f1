/*
 * Carries a QuickPayVerfiyCardRequest across Android Parcel boundaries with the Parceler runtime,
 * using the same identity scheme as the other wrappers: an identity int, then the fields the first
 * time an instance is seen. Three strings are followed by tcCitizen. Because tcCitizen is a boxed
 * Boolean it needs a presence marker, so write and read must agree on that marker as well as on
 * field order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuickPayVerfiyCardRequest$$Parcelable implements Parcelable, ParcelWrapper<QuickPayVerfiyCardRequest> {
    private QuickPayVerfiyCardRequest quickPayVerfiyCardRequest;
    public static final QuickPayVerfiyCardRequest$$Parcelable.QuickPayVerfiyCardRequestParcelCreator CREATOR = new QuickPayVerfiyCardRequest$$Parcelable.QuickPayVerfiyCardRequestParcelCreator();

    public QuickPayVerfiyCardRequest$$Parcelable(QuickPayVerfiyCardRequest quickPayVerfiyCardRequest) {
        this.quickPayVerfiyCardRequest = quickPayVerfiyCardRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.quickPayVerfiyCardRequest, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in identityMap is written only as its key; otherwise put assigns a key
     * that precedes the fields.
     */
    public static void write(QuickPayVerfiyCardRequest quickPayVerfiyCardRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(quickPayVerfiyCardRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(quickPayVerfiyCardRequest));
            parcel.writeString(quickPayVerfiyCardRequest.tckn);
            parcel.writeString(quickPayVerfiyCardRequest.first6);
            parcel.writeString(quickPayVerfiyCardRequest.last4);
            // A null Boolean writes only the -1 marker, so the stream is one int shorter than when
            // a value follows.
            if(quickPayVerfiyCardRequest.tcCitizen == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(quickPayVerfiyCardRequest.tcCitizen.booleanValue()?1:0);
            }

        }
    }

    /**
     * A finished key returns the cached object, and a reserved key signals a construction loop and
     * throws. An unseen key builds a new object from the fields that follow.
     */
    public static QuickPayVerfiyCardRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (QuickPayVerfiyCardRequest)identityMap.get(identity);
            }
        } else {
            // The reservation holds the key as in progress until the put below stores the built
            // object.
            int reservation = identityMap.reserve();
            String tckn = parcel.readString();
            String first6 = parcel.readString();
            String last4 = parcel.readString();
            // write() stores -1 for null, otherwise 1 followed by the value
            boolean tcCitizen = parcel.readInt() != -1 && parcel.readInt() == 1;
            // Traced: a -1 marker short-circuits the && so no second int is read and tcCitizen is
            // false; 1 then 1 gives true; 1 then 0 gives false. The constructor takes a primitive,
            // so the value always arrives non-null.
            QuickPayVerfiyCardRequest quickPayVerfiyCardRequest = new QuickPayVerfiyCardRequest(tckn, first6, last4, tcCitizen);
            identityMap.put(reservation, quickPayVerfiyCardRequest);
            return quickPayVerfiyCardRequest;
        }
    }

    @Override
    public QuickPayVerfiyCardRequest getParcel() {
        return this.quickPayVerfiyCardRequest;
    }

    public static final class QuickPayVerfiyCardRequestParcelCreator implements Creator<QuickPayVerfiyCardRequest$$Parcelable> {
        public QuickPayVerfiyCardRequestParcelCreator() {
        }

        @Override
        public QuickPayVerfiyCardRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new QuickPayVerfiyCardRequest$$Parcelable(QuickPayVerfiyCardRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public QuickPayVerfiyCardRequest$$Parcelable[] newArray(int size) {
            return new QuickPayVerfiyCardRequest$$Parcelable[size];
        }
    }
}
