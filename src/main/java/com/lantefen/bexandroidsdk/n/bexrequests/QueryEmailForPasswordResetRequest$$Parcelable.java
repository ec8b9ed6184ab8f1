/*
 * Carries a QueryEmailForPasswordResetRequest across Android Parcel boundaries through the
 * Parceler runtime. writeToParcel and the CREATOR start a fresh IdentityCollection and hand off to
 * the static write and read, which accept a shared map when the object sits inside a larger graph.
 * The stream holds an identity int and, the first time an instance is seen, its single email
 * string.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QueryEmailForPasswordResetRequest$$Parcelable implements Parcelable, ParcelWrapper<QueryEmailForPasswordResetRequest> {
    private QueryEmailForPasswordResetRequest queryEmailForPasswordResetRequest;
    public static final QueryEmailForPasswordResetRequest$$Parcelable.QueryEmailForPasswordResetRequestParcelCreator CREATOR = new QueryEmailForPasswordResetRequest$$Parcelable.QueryEmailForPasswordResetRequestParcelCreator();

    public QueryEmailForPasswordResetRequest$$Parcelable(QueryEmailForPasswordResetRequest queryEmailForPasswordResetRequest) {
        this.queryEmailForPasswordResetRequest = queryEmailForPasswordResetRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.queryEmailForPasswordResetRequest, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its key alone, while a new one gets a key from put that is
     * written before the email. The same object appearing twice under one map therefore produces a
     * key plus a string, then just the key.
     */
    public static void write(QueryEmailForPasswordResetRequest queryEmailForPasswordResetRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(queryEmailForPasswordResetRequest);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(queryEmailForPasswordResetRequest));
            parcel.writeString(queryEmailForPasswordResetRequest.email);
        }
    }

    /**
     * A finished key returns the cached object. A reserved key means the same object is still
     * mid-construction, which throws because the constructor needs the email before the object can
     * exist.
     */
    public static QueryEmailForPasswordResetRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (QueryEmailForPasswordResetRequest)identityMap.get(identity);
            }
        } else {
            // Reserving first lets a reference back to this key during reading be caught as a
            // loop.
            int reservation = identityMap.reserve();
            String email = parcel.readString();
            QueryEmailForPasswordResetRequest queryEmailForPasswordResetRequest = new QueryEmailForPasswordResetRequest(email);
            identityMap.put(reservation, queryEmailForPasswordResetRequest);
            return queryEmailForPasswordResetRequest;
        }
    }

    @Override
    public QueryEmailForPasswordResetRequest getParcel() {
        return this.queryEmailForPasswordResetRequest;
    }

    public static final class QueryEmailForPasswordResetRequestParcelCreator implements Creator<QueryEmailForPasswordResetRequest$$Parcelable> {
        public QueryEmailForPasswordResetRequestParcelCreator() {
        }

        @Override
        public QueryEmailForPasswordResetRequest$$Parcelable createFromParcel(Parcel parcel) {
            // Each call uses its own IdentityCollection, so identity sharing spans only one
            // parcelled object tree.
            return new QueryEmailForPasswordResetRequest$$Parcelable(QueryEmailForPasswordResetRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public QueryEmailForPasswordResetRequest$$Parcelable[] newArray(int size) {
            return new QueryEmailForPasswordResetRequest$$Parcelable[size];
        }
    }
}
