/*
 * Copies a CardInfo into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that each object is written once and later occurrences are written as its
 * key only. write emits the identity key, then every field in a fixed order, and read must consume
 * them in that same order. Booleans travel as ints. ParcelCreator is the entry point the framework
 * uses to turn a parcel back into this wrapper.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardInfo$$Parcelable
    implements Parcelable, ParcelWrapper<CardInfo>
{

    /**
     * Holds the given CardInfo for getParcel and writeToParcel.
     */
    public CardInfo$$Parcelable(CardInfo cardinfo)
    {
        cardInfo = cardinfo;
    }

    /**
     * Starts by reading the identity key: a key already in identityMap returns the instance built
     * earlier, while an unseen key builds a new CardInfo and fills it field by field.
     */
    public static CardInfo read(Parcel parcel, IdentityCollection identityMap)
    {
        boolean flag = true;
        int i = parcel.readInt();
        CardInfo cardinfo;
        if(identityMap.containsKey(i))
        {
            // An identity that is still reserved means the object is being built right now
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            cardinfo = (CardInfo)identityMap.get(i);
        } else
        {
            // The new instance is registered under its key before any field is read, so a later
            // occurrence of the same key resolves to this object instead of building another one.
            int j = identityMap.reserve();
            cardinfo = new CardInfo();
            identityMap.put(j, cardinfo);
            boolean flag1;
            // Only the value 1 reads as true; any other int, including 0, gives false.
            if(parcel.readInt() == 1)
                flag1 = flag;
            else
                flag1 = false;
            cardinfo.tcCitizen = flag1;
            cardinfo.cvv = parcel.readString();
            cardinfo.addedAt = parcel.readString();
            cardinfo.ccLast4Digits = parcel.readString();
            cardinfo.cardRange = parcel.readString();
            cardinfo.cardType = parcel.readString();
            cardinfo.bankName = parcel.readString();
            cardinfo.ccInfo = parcel.readString();
            cardinfo.source = parcel.readString();
            cardinfo.idNo = parcel.readString();
            cardinfo.expiryDate = parcel.readString();
            cardinfo.uid = parcel.readString();
            cardinfo.ccFirst6Digits = parcel.readString();
            cardinfo.brandType = parcel.readString();
            cardinfo.cardLabel = parcel.readString();
            // flag was initialised to true and is cleared here unless the stored int is exactly 1.
            if(parcel.readInt() != 1)
                flag = false;
            cardinfo.mainPage = flag;
            cardinfo.bankShortName = parcel.readString();
            cardinfo.cardholderName = parcel.readString();
            cardinfo.msisdn = parcel.readString();
        }
        return cardinfo;
    }

    /**
     * The i flags argument is passed through but not used for any field.
     */
    public static void write(CardInfo cardinfo, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(cardinfo);
        // A result of -1 means this CardInfo has not been written into this parcel yet.
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(cardinfo));
            // The fields follow in the same order read consumes them, so adding or moving a field
            // means the same change in both methods.
            parcel.writeInt(cardinfo.tcCitizen ? 1 : 0);
            parcel.writeString(cardinfo.cvv);
            parcel.writeString(cardinfo.addedAt);
            parcel.writeString(cardinfo.ccLast4Digits);
            parcel.writeString(cardinfo.cardRange);
            parcel.writeString(cardinfo.cardType);
            parcel.writeString(cardinfo.bankName);
            parcel.writeString(cardinfo.ccInfo);
            parcel.writeString(cardinfo.source);
            parcel.writeString(cardinfo.idNo);
            parcel.writeString(cardinfo.expiryDate);
            parcel.writeString(cardinfo.uid);
            parcel.writeString(cardinfo.ccFirst6Digits);
            parcel.writeString(cardinfo.brandType);
            parcel.writeString(cardinfo.cardLabel);
            int k;
            if(cardinfo.mainPage)
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            parcel.writeString(cardinfo.bankShortName);
            parcel.writeString(cardinfo.cardholderName);
            parcel.writeString(cardinfo.msisdn);
        }
    }

    /**
     * No special contents such as file descriptors are reported.
     */
    public int describeContents()
    {
        return 0;
    }

    public CardInfo getParcel()
    {
        return cardInfo;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts a fresh IdentityCollection, so identity sharing holds only
        // within a single parcel.
        write(cardInfo, parcel, i, new IdentityCollection());
    }

    /**
     * Public static CREATOR field that Android looks up when recreating this Parcelable.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private CardInfo cardInfo;


    public static final class ParcelCreator
        implements android.os.Parcelable.Creator<CardInfo$$Parcelable>
    {

        public CardInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            // Also uses a fresh IdentityCollection, matching writeToParcel.
            return new CardInfo$$Parcelable(CardInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CardInfo$$Parcelable[] newArray(int i)
        {
            // Returns an array of i empty (null) slots.
            return new CardInfo$$Parcelable[i];
        }

    }

}
