/*
 * Flattens a CardDetailRequest into an Android Parcel and rebuilds it, through the Parceler
 * runtime. writeToParcel hands the wrapped object to the static write, which emits an identity int
 * and then first6, last4 and userId as strings. CREATOR calls read, which consumes the same int
 * and the three strings in that order and passes them to the all-args constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardDetailRequest$$Parcelable
        implements Parcelable, ParcelWrapper<CardDetailRequest> {
    private CardDetailRequest cardDetailRequest$$0;
    /**
     * Android looks up a public static field named CREATOR to unparcel this wrapper, so its name
     * and modifiers must stay as they are.
     */
    public static final CardDetailRequestCreator CREATOR = new CardDetailRequest$$Parcelable.CardDetailRequestCreator();

    public CardDetailRequest$$Parcelable(CardDetailRequest cardDetailRequest$$1) {
        this.cardDetailRequest$$0 = cardDetailRequest$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.cardDetailRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * getKey yields -1 for an unseen instance, which then gets a new id written ahead of its
     * fields. An instance already in the map costs a single int.
     */
    public static void write(CardDetailRequest cardDetailRequest$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(cardDetailRequest$$1);
        if (identity$$1 != -1) {
            parcel$$0.writeInt(identity$$1);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(cardDetailRequest$$1));
            // This write order is the wire format: read takes the strings back by position, so
            // reordering here alone swaps field values.
            parcel$$0.writeString(cardDetailRequest$$1.first6);
            parcel$$0.writeString(cardDetailRequest$$1.last4);
            parcel$$0.writeString(cardDetailRequest$$1.userId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CardDetailRequest getParcel() {
        return cardDetailRequest$$0;
    }

    public static CardDetailRequest read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // A reserved id belongs to an object still being built further up the call chain, so
            // returning it would hand back a half-made instance.
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardDetailRequest) identityMap$$0.get(identity$$0);
        }
        int reservation$$0 = identityMap$$0.reserve();
        // Java evaluates arguments left to right, so the three readString calls fill first6, last4
        // and userId in the written order.
        CardDetailRequest cardDetailRequest$$1 = new CardDetailRequest(parcel$$0.readString(), parcel$$0.readString(), parcel$$0.readString());
        identityMap$$0.put(reservation$$0, cardDetailRequest$$1);
        return cardDetailRequest$$1;
    }

    public static final class CardDetailRequestCreator implements Parcelable.Creator<CardDetailRequest$$Parcelable> {
        public CardDetailRequestCreator() {
        }

        @Override
        public CardDetailRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read starts a fresh identity map, as writeToParcel does.
            return new CardDetailRequest$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public CardDetailRequest$$Parcelable[] newArray(int size) {
            return new CardDetailRequest$$Parcelable[size];
        }
    }
}
