/*
 * Moves a CardUpdateRequest through an Android Parcel using Parceler's identity scheme. write
 * emits an identity int, then six strings, then updateCode as its enum constant name. read
 * consumes them in the same order and calls the seven-argument constructor. An instance already in
 * the shared IdentityCollection is written as its id alone, and read returns the object already
 * built for that id.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.en.CardsUpdateType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardUpdateRequest$$Parcelable
        implements Parcelable, ParcelWrapper<CardUpdateRequest> {
    private CardUpdateRequest cardUpdateRequest$$0;
    public static final CardUpdateRequestCreator CREATOR = new CardUpdateRequest$$Parcelable.CardUpdateRequestCreator();

    public CardUpdateRequest$$Parcelable(CardUpdateRequest cardUpdateRequest$$1) {
        this.cardUpdateRequest$$0 = cardUpdateRequest$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.cardUpdateRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CardUpdateRequest cardUpdateRequest$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // The first time an instance is seen with a given map, all its fields are written. Later
        // sightings with the same map write only the id.
        int identity$$1 = identityMap$$0.getKey(cardUpdateRequest$$1);
        if (identity$$1 != -1) {
            parcel$$0.writeInt(identity$$1);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(cardUpdateRequest$$1));
            // These seven writes define the wire order, and the reads below must follow it
            // exactly.
            parcel$$0.writeString(cardUpdateRequest$$1.userId);
            parcel$$0.writeString(cardUpdateRequest$$1.tckn);
            parcel$$0.writeString(cardUpdateRequest$$1.msisdn);
            parcel$$0.writeString(cardUpdateRequest$$1.cardLabel);
            parcel$$0.writeString(cardUpdateRequest$$1.first6);
            parcel$$0.writeString(cardUpdateRequest$$1.last4);
            // The enum goes out as name(), and null is written as a null string so that read can
            // restore null without calling valueOf.
            parcel$$0.writeString(cardUpdateRequest$$1.updateCode == null ? null : cardUpdateRequest$$1.updateCode.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CardUpdateRequest getParcel() {
        return cardUpdateRequest$$0;
    }

    public static CardUpdateRequest read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardUpdateRequest) identityMap$$0.get(identity$$0);
        }
        // Reserving the id before reading lets the loop check above catch a reference to this same
        // object while it is still being read.
        int reservation$$0 = identityMap$$0.reserve();
        String userId$$0 = parcel$$0.readString();
        String tckn$$0 = parcel$$0.readString();
        String msisdn$$0 = parcel$$0.readString();
        String cardLabel$$0 = parcel$$0.readString();
        String first6$$0 = parcel$$0.readString();
        String last4$$0 = parcel$$0.readString();
        String updateCode$$0 = parcel$$0.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no CardsUpdateType
        // constant. Renaming a constant therefore breaks reading parcels that hold the old name.
        CardUpdateRequest cardUpdateRequest$$1 = new CardUpdateRequest(userId$$0, tckn$$0, msisdn$$0, cardLabel$$0, first6$$0, last4$$0, updateCode$$0 == null ? null : Enum.valueOf(CardsUpdateType.class, updateCode$$0));
        // Replacing the reservation with the finished object lets later references to this id
        // resolve to it.
        identityMap$$0.put(reservation$$0, cardUpdateRequest$$1);
        return cardUpdateRequest$$1;
    }

    public static final class CardUpdateRequestCreator implements Parcelable.Creator<CardUpdateRequest$$Parcelable> {
        public CardUpdateRequestCreator() {
        }

        @Override
        public CardUpdateRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A new identity map is opened per top-level read, matching the one opened in
            // writeToParcel.
            return new CardUpdateRequest$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public CardUpdateRequest$$Parcelable[] newArray(int size) {
            return new CardUpdateRequest$$Parcelable[size];
        }
    }
}
