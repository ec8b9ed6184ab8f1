/*
 * Converts a CardDeleteRequest to and from an Android Parcel. After an integer identity, write
 * emits six strings and then two flags, and read consumes them in the same order before calling
 * the eight-argument constructor. The static write and read take the IdentityCollection as a
 * parameter, so one collection can cover several objects in a pass. The writeToParcel method and
 * the CREATOR's createFromParcel each start a new collection. Because the parcel is positional,
 * write, read and the constructor call must stay aligned.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardDeleteRequest$$Parcelable
        implements Parcelable, ParcelWrapper<com.lantefen.bexandroidsdk.n.bexrequests.CardDeleteRequest> {
    private CardDeleteRequest cardDeleteRequest$$0;

    public CardDeleteRequest$$Parcelable(CardDeleteRequest cardDeleteRequest$$2) {
        cardDeleteRequest$$0 = cardDeleteRequest$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardDeleteRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CardDeleteRequest cardDeleteRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(cardDeleteRequest$$1);
        // A stored key means this request was already written in this pass, so only the
        // back-reference identity is emitted.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(cardDeleteRequest$$1));
            parcel$$1.writeString(cardDeleteRequest$$1.userId);
            parcel$$1.writeString(cardDeleteRequest$$1.cardLabel);
            parcel$$1.writeString(cardDeleteRequest$$1.tckn);
            parcel$$1.writeString(cardDeleteRequest$$1.msisdn);
            parcel$$1.writeString(cardDeleteRequest$$1.first6);
            parcel$$1.writeString(cardDeleteRequest$$1.last4);
            // The flags go out as 1 or 0, mainCard before receiverCard, which is the order read
            // expects.
            parcel$$1.writeInt(cardDeleteRequest$$1.mainCard ? 1 : 0);
            parcel$$1.writeInt(cardDeleteRequest$$1.receiverCard ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android resolves this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final CardDeleteRequestCreator CREATOR = new CardDeleteRequestCreator();

    @Override
    public CardDeleteRequest getParcel() {
        return cardDeleteRequest$$0;
    }

    public static final class CardDeleteRequestCreator implements Parcelable.Creator<CardDeleteRequest$$Parcelable> {
        @Override
        public CardDeleteRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new IdentityCollection per call keeps the identities of one parcel separate from
            // those of another.
            return new CardDeleteRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public CardDeleteRequest$$Parcelable[] newArray(int size) {
            return new CardDeleteRequest$$Parcelable[size];
        }
    }

    public static CardDeleteRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // Reaching a reserved identity means the request refers back to itself before its
            // constructor has finished, which cannot be resolved, so an exception is thrown.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardDeleteRequest) identityMap$$1.get(identity$$1);
        } else {
            // The reserved key is filled only after the constructor returns, which marks the
            // request as in progress while its fields are read.
            int key = identityMap$$1.reserve();
            String userId = parcel$$3.readString();
            String cardLabel = parcel$$3.readString();
            String tckn = parcel$$3.readString();
            String msisdn = parcel$$3.readString();
            String first6 = parcel$$3.readString();
            String last4 = parcel$$3.readString();
            // Both flags are true only for 1; the two lines differ in form only.
            boolean mainCard = parcel$$3.readInt() == 1;
            boolean receiverCard = parcel$$3.readInt() == 1 ? true : false;
            CardDeleteRequest cardDeleteRequest$$3 = new CardDeleteRequest(userId, cardLabel, tckn, msisdn, first6, last4, mainCard, receiverCard);
            identityMap$$1.put(key, cardDeleteRequest$$3);
            return cardDeleteRequest$$3;
        }
    }
}
