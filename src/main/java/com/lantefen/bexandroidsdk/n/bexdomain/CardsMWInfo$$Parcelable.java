/*
 * Wraps a CardsMWInfo so it can travel in an Android Parcel, turning its seventeen fields into a
 * fixed sequence of ints and strings and back. writeToParcel and the CREATOR's createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read, which other
 * wrappers can also call with their own collection when a CardsMWInfo is nested inside them. Each
 * instance is prefixed with an integer identity, so an object already handled in the same pass is
 * stored as just that number. The field order in write and read must stay identical.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardsMWInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CardsMWInfo>
{

    /**
     * The wrapped object: read() fills it on the CREATOR path, and writeToParcel serializes it.
     */
    private CardsMWInfo cardsMWInfo$$0;
    /**
     * Android looks up this static field by name to rebuild the wrapper when unparcelling.
     */
    public static final Creator CREATOR = new Creator();

    public int describeContents()
    {
        return 0;
    }

    public CardsMWInfo getParcel()
    {
        return cardsMWInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(cardsMWInfo$$0, parcel, i, new IdentityCollection());
    }

    public CardsMWInfo$$Parcelable(CardsMWInfo cardsMWInfo)
    {
        cardsMWInfo$$0 = cardsMWInfo;
    }

    public static CardsMWInfo read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        CardsMWInfo cardsMWInfo;
        // A known identity means this object was already rebuilt earlier in the same parcel, so
        // that instance is returned rather than a copy. A still-reserved identity belongs to an
        // object whose construction has not registered it yet, and the read aborts.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            cardsMWInfo = (CardsMWInfo)identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            cardsMWInfo = new CardsMWInfo();
            // The new instance is registered before its fields are read, so any later reference to
            // this identity in the same parcel yields this object.
            identityMap.put(reservation, cardsMWInfo);
            // Fields are read in the same order write() stores them
            cardsMWInfo.tcCitizen = parcel.readInt() == 1;
            cardsMWInfo.pncSupport = parcel.readInt() == 1;
            cardsMWInfo.tckn = parcel.readString();
            cardsMWInfo.cardType = parcel.readString();
            cardsMWInfo.first6Digits = parcel.readString();
            cardsMWInfo.atmSupported = parcel.readInt() == 1;
            cardsMWInfo.bankId = parcel.readString();
            cardsMWInfo.brandType = parcel.readString();
            cardsMWInfo.cardLabel = parcel.readString();
            cardsMWInfo.balance = parcel.readString();
            cardsMWInfo.blocked = parcel.readInt() == 1;
            cardsMWInfo.cardholderName = parcel.readString();
            cardsMWInfo.cardVisual = parcel.readString();
            cardsMWInfo.currency = parcel.readString();
            cardsMWInfo.msisdn = parcel.readString();
            cardsMWInfo.mainCard = parcel.readInt() == 1;
            cardsMWInfo.last4Digits = parcel.readString();
        }
        return cardsMWInfo;
    }

    public static void write(CardsMWInfo cardsMWInfo, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for an object not yet written in this pass. For example, a card that
        // appears twice is stored in full the first time and only as its identity number the
        // second time.
        int identity = identityMap.getKey(cardsMWInfo);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(cardsMWInfo));
            parcel.writeInt(cardsMWInfo.tcCitizen ? 1 : 0);
            parcel.writeInt(cardsMWInfo.pncSupport ? 1 : 0);
            parcel.writeString(cardsMWInfo.tckn);
            parcel.writeString(cardsMWInfo.cardType);
            parcel.writeString(cardsMWInfo.first6Digits);
            parcel.writeInt(cardsMWInfo.atmSupported ? 1 : 0);
            parcel.writeString(cardsMWInfo.bankId);
            parcel.writeString(cardsMWInfo.brandType);
            parcel.writeString(cardsMWInfo.cardLabel);
            parcel.writeString(cardsMWInfo.balance);
            parcel.writeInt(cardsMWInfo.blocked ? 1 : 0);
            parcel.writeString(cardsMWInfo.cardholderName);
            parcel.writeString(cardsMWInfo.cardVisual);
            parcel.writeString(cardsMWInfo.currency);
            parcel.writeString(cardsMWInfo.msisdn);
            parcel.writeInt(cardsMWInfo.mainCard ? 1 : 0);
            parcel.writeString(cardsMWInfo.last4Digits);
            return;
        }
    }

    public static final class Creator
        implements android.os.Parcelable.Creator<CardsMWInfo$$Parcelable>
    {

        public CardsMWInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CardsMWInfo$$Parcelable(CardsMWInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CardsMWInfo$$Parcelable[] newArray(int i)
        {
            return new CardsMWInfo$$Parcelable[i];
        }
    }

}
