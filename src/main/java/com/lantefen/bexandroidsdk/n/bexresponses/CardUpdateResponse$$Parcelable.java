/*
 * Converts a CardUpdateResponse to and from an Android Parcel, and wraps it as a Parcelable.
 * writeToParcel and createFromParcel each open a fresh IdentityCollection for the static write and
 * read methods. Those methods pass the same collection to OtpMobileInfo$$Parcelable, so the nested
 * OTP info shares the response's id space. Fields follow the object's id only on its first
 * appearance, and read must take them in write's exact order.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardUpdateResponse$$Parcelable implements Parcelable, ParcelWrapper<CardUpdateResponse> {

    /**
     * The wrapped response, exposed through getParcel.
     */
    private CardUpdateResponse cardUpdateResponse$$0;

    public CardUpdateResponse$$Parcelable(CardUpdateResponse cardUpdateResponse$$2) {
        cardUpdateResponse$$0 = cardUpdateResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardUpdateResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the collection already holds this instance, only its id is written. Otherwise the
     * instance is registered and its fields are written in the order read expects.
     */
    public static void write(CardUpdateResponse cardUpdateResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityRepository$$0) {
        int id$$0 = identityRepository$$0.getKey(cardUpdateResponse$$1);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            id$$0 = identityRepository$$0.put(cardUpdateResponse$$1);
            parcel$$1.writeInt(id$$0);
            // otpUsed is stored as 1 or 0, and read maps only 1 to true.
            parcel$$1.writeInt(cardUpdateResponse$$1.otpUsed ? 1 : 0);
            // otpActionCodes is an int, written as is with no conversion.
            parcel$$1.writeInt(cardUpdateResponse$$1.otpActionCodes);
            // The nested OTP info is written inline with the same collection, so its id comes from
            // the same counter as the response's.
            OtpMobileInfo$$Parcelable.write(cardUpdateResponse$$1.otpMobileInfo, parcel$$1, flags, identityRepository$$0);
            parcel$$1.writeString(cardUpdateResponse$$1.errorDesc);
            parcel$$1.writeString(cardUpdateResponse$$1.errorId);
            parcel$$1.writeString(cardUpdateResponse$$1.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final CardUpdateResponseCreator CREATOR = new CardUpdateResponseCreator();

    /**
     * Returns an already rebuilt instance for a known id. A known id that is still reserved
     * signals an instance loop, which is raised as an exception.
     */
    public static CardUpdateResponse read(Parcel parcel$$3, IdentityCollection identityRepository$$1) {
        CardUpdateResponse cardUpdateResponse$$4;
        int id$$1 = parcel$$3.readInt();
        if (identityRepository$$1.containsKey(id$$1)) {
            if (identityRepository$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                cardUpdateResponse$$4 = (CardUpdateResponse) identityRepository$$1.get(id$$1);
            }
        } else {
            // reserve an id before building so that instance loops can be detected
            int reservation$$0 = identityRepository$$1.reserve();
            cardUpdateResponse$$4 = new CardUpdateResponse();
            // The instance is registered before the nested OTP info is read, so any back-reference
            // to the response resolves to this object.
            identityRepository$$1.put(reservation$$0, cardUpdateResponse$$4);
            cardUpdateResponse$$4.otpUsed = parcel$$3.readInt() == 1;
            cardUpdateResponse$$4.otpActionCodes = parcel$$3.readInt();
            // The nested read takes its fields at this exact point in the stream, between
            // otpActionCodes and the status strings.
            cardUpdateResponse$$4.otpMobileInfo = OtpMobileInfo$$Parcelable.read(parcel$$3, identityRepository$$1);
            cardUpdateResponse$$4.errorDesc = parcel$$3.readString();
            cardUpdateResponse$$4.errorId = parcel$$3.readString();
            cardUpdateResponse$$4.status = parcel$$3.readString();
        }
        return cardUpdateResponse$$4;
    }

    @Override
    public CardUpdateResponse getParcel() {
        return cardUpdateResponse$$0;
    }

    public static final class CardUpdateResponseCreator
            implements Parcelable.Creator<CardUpdateResponse$$Parcelable>
    {
        public CardUpdateResponseCreator()
        {
        }

        @Override
        public CardUpdateResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection per parcel keeps ids from leaking between separate
            // parcels.
            return new CardUpdateResponse$$Parcelable(
            CardUpdateResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CardUpdateResponse$$Parcelable[] newArray(int i)
        {
            return new CardUpdateResponse$$Parcelable[i];
        }
    }
}
