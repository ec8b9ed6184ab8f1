/*
 * Moves a CancelUrlAttribute across an Android Parcel using Parceler's identity-tracking scheme.
 * The CREATOR and writeToParcel create a new IdentityCollection per call and delegate to the
 * static read and write, which assign the package-private fields directly. Values go out in the
 * order cancelUrl, failureCode, signature, posReference, token, timestamp, which differs from the
 * declaration order; read must follow write's order exactly.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CancelUrlAttribute$$Parcelable
    implements Parcelable, ParcelWrapper<CancelUrlAttribute>
{

    private CancelUrlAttribute cancelUrlAttribute;
    /**
     * Required static creator that Android uses to rebuild the wrapper.
     */
    public static final CancelUrlAttribute$$Parcelable.CancelUrlAttributeParcelCreator CREATOR = new CancelUrlAttribute$$Parcelable.CancelUrlAttributeParcelCreator();

    public CancelUrlAttribute$$Parcelable(CancelUrlAttribute cancelurlattribute)
    {
        cancelUrlAttribute = cancelurlattribute;
    }

    public static CancelUrlAttribute read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // An already-known key returns the instance decoded earlier from this parcel instead of
        // reading fields again.
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CancelUrlAttribute)identityMap.get(i);
        }
        // The object is stored under its new key before its fields are read, so later references
        // to that key resolve to it.
        int j = identityMap.reserve();
        CancelUrlAttribute cancelurlattribute = new CancelUrlAttribute();
        identityMap.put(j, cancelurlattribute);
        cancelurlattribute.cancelUrl = parcel.readString();
        // failureCode is a plain int, so it is read with readInt between two strings; reading it
        // as a string would shift every later field.
        cancelurlattribute.failureCode = parcel.readInt();
        cancelurlattribute.signature = parcel.readString();
        cancelurlattribute.posReference = parcel.readString();
        cancelurlattribute.token = parcel.readString();
        cancelurlattribute.timestamp = parcel.readString();
        return cancelurlattribute;
    }

    public static void write(CancelUrlAttribute cancelurlattribute, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(cancelurlattribute);
        // -1 means first sighting; any other key is written by itself as a back-reference.
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put records the object and returns its new key, which is written ahead of the fields
            // so read consumes it first.
            parcel.writeInt(identityMap.put(cancelurlattribute));
            parcel.writeString(cancelurlattribute.cancelUrl);
            parcel.writeInt(cancelurlattribute.failureCode);
            parcel.writeString(cancelurlattribute.signature);
            parcel.writeString(cancelurlattribute.posReference);
            parcel.writeString(cancelurlattribute.token);
            parcel.writeString(cancelurlattribute.timestamp);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public CancelUrlAttribute getParcel()
    {
        return cancelUrlAttribute;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(cancelUrlAttribute, parcel, i, new IdentityCollection());
    }


    public static final class CancelUrlAttributeParcelCreator
        implements android.os.Parcelable.Creator<CancelUrlAttribute$$Parcelable>
    {

        @Override
        public CancelUrlAttribute$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CancelUrlAttribute$$Parcelable(CancelUrlAttribute$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CancelUrlAttribute$$Parcelable[] newArray(int i)
        {
            return new CancelUrlAttribute$$Parcelable[i];
        }

        public CancelUrlAttributeParcelCreator()
        {
        }
    }

}
