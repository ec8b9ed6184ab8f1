/*
 * Serialises a CardAddRequest into an Android Parcel and back. After an integer identity, write
 * emits eight strings and the tcCitizen flag. The read method replays that order into the
 * nine-argument constructor. An IdentityCollection made per writeToParcel or createFromParcel call
 * records the instances already handled, so a request met twice in one pass is written once and
 * then referred to by its identity. Adding or reordering a field needs matching changes in write,
 * read and the constructor call.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardAddRequest$$Parcelable
        implements Parcelable, ParcelWrapper<com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest> {
    private CardAddRequest cardAddRequest$$0;

    public CardAddRequest$$Parcelable(CardAddRequest cardAddRequest$$2) {
        cardAddRequest$$0 = cardAddRequest$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardAddRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CardAddRequest cardAddRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(cardAddRequest$$1);
        // A key other than -1 means this instance was already written in this pass, so only its
        // identity is emitted.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(cardAddRequest$$1));
            parcel$$1.writeString(cardAddRequest$$1.cardLabel);
            parcel$$1.writeString(cardAddRequest$$1.tckn);
            parcel$$1.writeString(cardAddRequest$$1.first6);
            parcel$$1.writeString(cardAddRequest$$1.last4);
            parcel$$1.writeString(cardAddRequest$$1.cvv);
            parcel$$1.writeString(cardAddRequest$$1.uid);
            // The flag goes out as an int: 1 for true, 0 for false.
            parcel$$1.writeInt(cardAddRequest$$1.tcCitizen ? 1 : 0);
            parcel$$1.writeString(cardAddRequest$$1.channel);
            parcel$$1.writeString(cardAddRequest$$1.source);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Static CREATOR that Android looks up to rebuild CardAddRequest$$Parcelable objects.
     */
    public static final CardAddRequestCreator CREATOR = new CardAddRequestCreator();

    @Override
    public CardAddRequest getParcel() {
        return cardAddRequest$$0;
    }

    public static final class CardAddRequestCreator implements Parcelable.Creator<CardAddRequest$$Parcelable> {
        @Override
        public CardAddRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CardAddRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public CardAddRequest$$Parcelable[] newArray(int size) {
            return new CardAddRequest$$Parcelable[size];
        }
    }

    public static CardAddRequest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved identity belongs to a request still being built, so deserialization stops
            // with an exception instead of returning it.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardAddRequest) identityMap$$1.get(identity$$1);
        } else {
            // Reserving first and putting the built object under the same key later marks this
            // request as in progress while its fields are read.
            int key = identityMap$$1.reserve();
            String cardLabel$$0 = parcel$$3.readString();
            String tckn$$0 = parcel$$3.readString();
            String first6$$0 = parcel$$3.readString();
            String last4$$0 = parcel$$3.readString();
            String cvv$$0 = parcel$$3.readString();
            String uid$$0 = parcel$$3.readString();
            // Only 1 decodes to true; for example, 0 or 2 both give false.
            boolean tcCitizen = parcel$$3.readInt() == 1 ? true : false;
            String channel = parcel$$3.readString();
            String source = parcel$$3.readString();
            CardAddRequest cardAddRequest$$3 = new CardAddRequest(cardLabel$$0, tckn$$0, first6$$0, last4$$0, cvv$$0, uid$$0, tcCitizen, channel, source);
            identityMap$$1.put(key, cardAddRequest$$3);
            return cardAddRequest$$3;
        }
    }
}
