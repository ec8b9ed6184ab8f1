/*
 * Converts a CardDeleteResponse to and from an Android Parcel, and wraps the object so it can be
 * passed as a Parcelable. writeToParcel and the CREATOR's createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Those methods hand the same
 * collection down to CardsMWInfo$$Parcelable, so nested objects share one id space. Each object
 * goes out as an int id, followed by its fields only the first time it appears, and read must
 * consume fields in exactly the order write produced them.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardDeleteResponse$$Parcelable implements Parcelable, ParcelWrapper<CardDeleteResponse> {

    /**
     * The wrapped response: getParcel returns it as is, and writeToParcel serialises it.
     */
    private CardDeleteResponse cardDeleteResponse$$0;

    public CardDeleteResponse$$Parcelable(CardDeleteResponse cardDeleteResponse$$2) {
        cardDeleteResponse$$0 = cardDeleteResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardDeleteResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the collection already knows this instance, only its id is written, so a repeated
     * reference costs one int. Otherwise the instance is registered before its fields are written,
     * so references back to it from nested objects resolve to an id.
     */
    public static void write(CardDeleteResponse cardDeleteResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityRepository$$0) {
        int id$$0 = identityRepository$$0.getKey(cardDeleteResponse$$1);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityRepository$$0.put(cardDeleteResponse$$1);
            parcel$$1.writeInt(id$$0);
            // A null array is encoded as length -1. An empty array writes 0 and reads back as an
            // empty array, not null. For example, two candidates write 2 and then each candidate
            // through CardsMWInfo$$Parcelable, using the shared collection.
            if (cardDeleteResponse$$1.receiverCardCandidates == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(cardDeleteResponse$$1.receiverCardCandidates.length);
                CardsMWInfo[] receiverCardCandidates$$4 = cardDeleteResponse$$1.receiverCardCandidates;
                int len$$0 = receiverCardCandidates$$4.length;
                for (int i$$0 = 0; i$$0 < len$$0; i$$0++) {
                    CardsMWInfo$$Parcelable.write(receiverCardCandidates$$4[i$$0], parcel$$1, flags, identityRepository$$0);
                }
            }
            // Booleans are sent as 1 or 0, and read treats only 1 as true. The three strings after
            // this are the inherited status fields.
            parcel$$1.writeInt(cardDeleteResponse$$1.selectCards ? 1 : 0);
            parcel$$1.writeString(cardDeleteResponse$$1.errorDesc);
            parcel$$1.writeString(cardDeleteResponse$$1.errorId);
            parcel$$1.writeString(cardDeleteResponse$$1.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final CardDeleteResponseCreator CREATOR = new CardDeleteResponseCreator();

    public static CardDeleteResponse read(Parcel parcel$$3, IdentityCollection identityRepository$$1) {
        CardDeleteResponse cardDeleteResponse$$4;
        int id$$1 = parcel$$3.readInt();
        // A known id that is still reserved belongs to an object whose construction has not
        // finished, so an exception is thrown instead of returning a half-built instance.
        if (identityRepository$$1.containsKey(id$$1)) {
            if (identityRepository$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                cardDeleteResponse$$4 = (CardDeleteResponse) identityRepository$$1.get(id$$1);
            }
        } else {
            // reserve an id before building so that instance loops can be detected
            int reservation$$0 = identityRepository$$1.reserve();
            cardDeleteResponse$$4 = new CardDeleteResponse();
            // The instance is registered before its fields are read, so a nested read that points
            // back to it gets this same object.
            identityRepository$$1.put(reservation$$0, cardDeleteResponse$$4);
            int size$$0 = parcel$$3.readInt();
            // A negative size restores null and the loop is skipped. Otherwise each element is
            // read in the order it was written.
            CardsMWInfo[] receiverCardCandidates$$1 = size$$0 < 0 ? null : new CardsMWInfo[size$$0];
            for (int i$$1 = 0; i$$1 < size$$0; i$$1++) {
                receiverCardCandidates$$1[i$$1] = CardsMWInfo$$Parcelable.read(parcel$$3, identityRepository$$1);
            }
            cardDeleteResponse$$4.receiverCardCandidates = receiverCardCandidates$$1;
            cardDeleteResponse$$4.selectCards = parcel$$3.readInt() == 1;
            cardDeleteResponse$$4.errorDesc = parcel$$3.readString();
            cardDeleteResponse$$4.errorId = parcel$$3.readString();
            cardDeleteResponse$$4.status = parcel$$3.readString();
        }
        return cardDeleteResponse$$4;
    }

    @Override
    public CardDeleteResponse getParcel() {
        return cardDeleteResponse$$0;
    }

    public static final class CardDeleteResponseCreator
            implements Parcelable.Creator<CardDeleteResponse$$Parcelable>
    {
        public CardDeleteResponseCreator()
        {
        }

        @Override
        public CardDeleteResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per parcel means ids are shared only within this one
            // top-level parcel.
            return new CardDeleteResponse$$Parcelable(
            CardDeleteResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CardDeleteResponse$$Parcelable[] newArray(int i)
        {
            return new CardDeleteResponse$$Parcelable[i];
        }
    }
}
