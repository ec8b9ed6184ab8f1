/*
 * Converts a CardDetailResponse to and from an Android Parcel, and wraps it as a Parcelable for
 * Android. writeToParcel and createFromParcel each create a new IdentityCollection and delegate to
 * the static write and read methods. Those methods record the object under an int id, so a second
 * reference within the same parcel is written as the id alone. The fields are all strings and
 * booleans, written in one fixed sequence that read repeats step for step.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardDetailResponse$$Parcelable implements Parcelable, ParcelWrapper<CardDetailResponse> {

    /**
     * The wrapped response, returned unchanged by getParcel.
     */
    private CardDetailResponse cardDetailResponse$$0;

    public CardDetailResponse$$Parcelable(CardDetailResponse cardDetailResponse$$2) {
        cardDetailResponse$$0 = cardDetailResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardDetailResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the id first. The fields follow only when this instance has not yet been seen in the
     * given collection.
     */
    public static void write(CardDetailResponse cardDetailResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityRepository$$0) {
        int id$$0 = identityRepository$$0.getKey(cardDetailResponse$$1);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityRepository$$0.put(cardDetailResponse$$1);
            parcel$$1.writeInt(id$$0);
            // The field order here differs from the declaration order in CardDetailResponse, and
            // read follows this order. Adding or moving a field means changing both methods in the
            // same way, or every later value shifts into the wrong field.
            parcel$$1.writeInt(cardDetailResponse$$1.transferSupported ? 1 : 0);
            parcel$$1.writeInt(cardDetailResponse$$1.paymentSupported ? 1 : 0);
            // writeString accepts null, so absent strings such as last4 are sent and read back as
            // null.
            parcel$$1.writeString(cardDetailResponse$$1.last4);
            parcel$$1.writeInt(cardDetailResponse$$1.transferEnabled ? 1 : 0);
            parcel$$1.writeString(cardDetailResponse$$1.tckn);
            parcel$$1.writeString(cardDetailResponse$$1.cardName);
            parcel$$1.writeInt(cardDetailResponse$$1.receiverCard ? 1 : 0);
            parcel$$1.writeString(cardDetailResponse$$1.msisdn);
            parcel$$1.writeString(cardDetailResponse$$1.userId);
            parcel$$1.writeString(cardDetailResponse$$1.first6);
            parcel$$1.writeInt(cardDetailResponse$$1.paymentEnabled ? 1 : 0);
            parcel$$1.writeInt(cardDetailResponse$$1.mainCard ? 1 : 0);
            // The inherited error and status strings come last, after the fields declared by the
            // subclass.
            parcel$$1.writeString(cardDetailResponse$$1.errorDesc);
            parcel$$1.writeString(cardDetailResponse$$1.errorId);
            parcel$$1.writeString(cardDetailResponse$$1.status);
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final CardDetailResponseCreator CREATOR = new CardDetailResponseCreator();

    /**
     * For a known id that is not reserved, returns the instance already rebuilt. For a reserved
     * id, reports an instance loop.
     */
    public static CardDetailResponse read(Parcel parcel$$3, IdentityCollection identityRepository$$1) {
        CardDetailResponse cardDetailResponse$$4;
        int id$$1 = parcel$$3.readInt();
        if (identityRepository$$1.containsKey(id$$1)) {
            if (identityRepository$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                cardDetailResponse$$4 = (CardDetailResponse) identityRepository$$1.get(id$$1);
            }
        } else {
            // reserve an id before building so that instance loops can be detected
            int reservation$$0 = identityRepository$$1.reserve();
            cardDetailResponse$$4 = new CardDetailResponse();
            // The instance is stored under the reserved id before any field is read, so a later
            // lookup of this id returns this object.
            identityRepository$$1.put(reservation$$0, cardDetailResponse$$4);
            // Each boolean is true only when the int read is exactly 1. For example, 0 or any
            // other value gives false.
            cardDetailResponse$$4.transferSupported = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.paymentSupported = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.last4 = parcel$$3.readString();
            cardDetailResponse$$4.transferEnabled = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.tckn = parcel$$3.readString();
            cardDetailResponse$$4.cardName = parcel$$3.readString();
            cardDetailResponse$$4.receiverCard = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.msisdn = parcel$$3.readString();
            cardDetailResponse$$4.userId = parcel$$3.readString();
            cardDetailResponse$$4.first6 = parcel$$3.readString();
            cardDetailResponse$$4.paymentEnabled = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.mainCard = parcel$$3.readInt() == 1;
            cardDetailResponse$$4.errorDesc = parcel$$3.readString();
            cardDetailResponse$$4.errorId = parcel$$3.readString();
            cardDetailResponse$$4.status = parcel$$3.readString();
        }
        return cardDetailResponse$$4;
    }

    @Override
    public CardDetailResponse getParcel() {
        return cardDetailResponse$$0;
    }

    public static final class CardDetailResponseCreator
            implements Parcelable.Creator<CardDetailResponse$$Parcelable>
    {
        public CardDetailResponseCreator()
        {
        }

        @Override
        public CardDetailResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level parcel gets its own IdentityCollection, so id lookups never cross
            // between separate parcels.
            return new CardDetailResponse$$Parcelable(
            CardDetailResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CardDetailResponse$$Parcelable[] newArray(int i)
        {
            // Returns an array of the given length with every slot null, for Android to fill.
            return new CardDetailResponse$$Parcelable[i];
        }
    }
}
