/*
 * Converts a ConsumerResponseInfo to and from an Android Parcel: seven strings, then a nested
 * MerchantLogoInfo handed to that type's own static read and write, then the status flag as an
 * int. Both directions share one IdentityCollection across the nesting, so an object met twice in
 * one pass is stored once and restored as the same instance. writeToParcel and createFromParcel
 * each start a new collection, so identity numbers only mean something within a single parcel.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConsumerResponseInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ConsumerResponseInfo>
{

    private ConsumerResponseInfo consumerResponseInfo$$0;
    public static final Creator CREATOR = new Creator();

    public int describeContents()
    {
        return 0;
    }

    public ConsumerResponseInfo getParcel()
    {
        return consumerResponseInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(consumerResponseInfo$$0, parcel, i, new IdentityCollection());
    }

    public ConsumerResponseInfo$$Parcelable(ConsumerResponseInfo consumerResponseInfo)
    {
        consumerResponseInfo$$0 = consumerResponseInfo;
    }

    public static ConsumerResponseInfo read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        ConsumerResponseInfo consumerResponseInfo;
        // A known identity returns the instance already rebuilt in this parcel. A reserved one
        // marks an object still under construction, and the read aborts with an exception.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            consumerResponseInfo = (ConsumerResponseInfo)identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            consumerResponseInfo = new ConsumerResponseInfo();
            // Registering the instance before its fields are read means any later reference to
            // this identity, including one from the nested read, yields this same object.
            identityMap.put(reservation, consumerResponseInfo);
            // Fields are read in the same order write() stores them
            consumerResponseInfo.uid = parcel.readString();
            consumerResponseInfo.redirectURL = parcel.readString();
            consumerResponseInfo.changingDate = parcel.readString();
            consumerResponseInfo.consumerId = parcel.readString();
            consumerResponseInfo.mid = parcel.readString();
            consumerResponseInfo.matchingDate = parcel.readString();
            consumerResponseInfo.resultUrl = parcel.readString();
            // This read must sit between resultUrl and status to match write(), and passing the
            // same identityMap keeps identities consistent for the nested object.
            consumerResponseInfo.merchantLogoInfo = MerchantLogoInfo$$Parcelable.read(parcel, identityMap);
            consumerResponseInfo.status = parcel.readInt() == 1;
        }
        return consumerResponseInfo;
    }

    public static void write(ConsumerResponseInfo consumerResponseInfo, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A result of -1 means the object has not been written in this pass, so the full field
        // list follows; otherwise only the earlier identity is written.
        int identity = identityMap.getKey(consumerResponseInfo);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(consumerResponseInfo));
            parcel.writeString(consumerResponseInfo.uid);
            parcel.writeString(consumerResponseInfo.redirectURL);
            parcel.writeString(consumerResponseInfo.changingDate);
            parcel.writeString(consumerResponseInfo.consumerId);
            parcel.writeString(consumerResponseInfo.mid);
            parcel.writeString(consumerResponseInfo.matchingDate);
            parcel.writeString(consumerResponseInfo.resultUrl);
            // The flags and identity map are passed through, so the nested logo object shares this
            // pass's identities.
            MerchantLogoInfo$$Parcelable.write(consumerResponseInfo.merchantLogoInfo, parcel, i, identityMap);
            parcel.writeInt(consumerResponseInfo.status ? 1 : 0);
            return;
        }
    }

    public static final class Creator
        implements android.os.Parcelable.Creator<ConsumerResponseInfo$$Parcelable>
    {

        public ConsumerResponseInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh collection for each parcel matches the fresh one that writeToParcel used.
            return new ConsumerResponseInfo$$Parcelable(ConsumerResponseInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ConsumerResponseInfo$$Parcelable[] newArray(int i)
        {
            return new ConsumerResponseInfo$$Parcelable[i];
        }
    }

}
