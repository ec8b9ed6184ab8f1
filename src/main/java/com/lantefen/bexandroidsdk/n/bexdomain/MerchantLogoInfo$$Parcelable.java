/*
 * Lets a MerchantLogoInfo travel through an Android Parcel using the Parceler library's wrapper
 * pattern. The constructor wraps an instance. writeToParcel hands it to the static write with a
 * new IdentityCollection, and CREATOR rebuilds it through the static read with a fresh collection.
 * write and read must visit the fifteen fields in exactly the same order and with the same types,
 * because a Parcel stores values by position and not by name. The identity collection lets an
 * instance already handled in the same pass be written or read as just its key.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

public class MerchantLogoInfo$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo>
{

    public MerchantLogoInfo$$Parcelable(com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo merchantLogoinfo$$2)
    {
        merchantLogoInfo$$0 = merchantLogoinfo$$2;
    }

    @Override
    public int describeContents()
    {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo getParcel()
    {
        return merchantLogoInfo$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i)
    {
        // A new collection per call means identity sharing reaches only across objects written
        // within this one call.
        write(merchantLogoInfo$$0, parcel, i, (new org.parceler.IdentityCollection()));
    }

    public static final android.os.Parcelable.Creator<MerchantLogoInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MerchantLogoInfo$$Parcelable>() {

        @Override
        public MerchantLogoInfo$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            // Each unparcel starts with an empty identity collection, so keys from one parcel are
            // never matched against another.
            return new MerchantLogoInfo$$Parcelable(read(parcel, (new org.parceler.IdentityCollection())));
        }

        @Override
        public MerchantLogoInfo$$Parcelable[] newArray(int i)
        {
            return new MerchantLogoInfo$$Parcelable[i];
        }

    };
    /**
     * The wrapped instance, returned unchanged by getParcel and written by writeToParcel.
     */
    private com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo merchantLogoInfo$$0;

    public static com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo read(android.os.Parcel parcel, org.parceler.IdentityCollection parcelidentitymap)
    {
        com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo merchantlogoinfo;
        // The first int is always an identity key, because write emits one on both of its
        // branches.
        int k = parcel.readInt();
        // An identity seen before refers to an instance that was already read
        if (parcelidentitymap.containsKey(k))
        {
            // A reserved key names an instance whose fields are still being read. Handing it out
            // would expose a half-built object, so this is treated as a loop and aborts.
            if (parcelidentitymap.isReserved(k))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            merchantlogoinfo = (com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo)parcelidentitymap.get(k);
        } else
        {
            // The new instance is filed under a freshly reserved key rather than k. It is stored
            // before its fields are read, so a later reference to it in the same parcel resolves
            // to this object.
            int i = parcelidentitymap.reserve();
            com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo merchantlogoinfo$$1 = new com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo();
            parcelidentitymap.put(i, merchantlogoinfo$$1);
            merchantlogoinfo$$1.stripeAlpha = parcel.readFloat();
            merchantlogoinfo$$1.stripeBlue = parcel.readInt();
            int j;
            boolean flag;
            boolean flag1;
            boolean flag2;
            // Booleans travel as ints, and only exactly 1 reads as true; a stored 0, or any other
            // value, gives false.
            if (parcel.readInt() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            merchantlogoinfo$$1.androidAppIntegrated = flag;
            // A string written as null by writeString comes back as null here, so absent strings
            // survive the round trip.
            merchantlogoinfo$$1.urlScheme = parcel.readString();
            merchantlogoinfo$$1.shortLink = parcel.readString();
            merchantlogoinfo$$1.url = parcel.readString();
            merchantlogoinfo$$1.logoUrl = parcel.readString();
            if (parcel.readInt() == 1)
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            merchantlogoinfo$$1.appIntegrated = flag1;
            merchantlogoinfo$$1.merchantId = parcel.readString();
            if (parcel.readInt() == 1)
            {
                flag2 = true;
            } else
            {
                flag2 = false;
            }
            merchantlogoinfo$$1.ready = flag2;
            merchantlogoinfo$$1.stripeRed = parcel.readInt();
            merchantlogoinfo$$1.storeUrl = parcel.readString();
            merchantlogoinfo$$1.name = parcel.readString();
            merchantlogoinfo$$1.id = parcel.readInt();
            j = parcel.readInt();
            merchantlogoinfo$$1.stripeGreen = j;
            merchantlogoinfo = merchantlogoinfo$$1;
        }
        return merchantlogoinfo;
    }

    public static void write(com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo merchantlogoinfo, android.os.Parcel parcel, int i, org.parceler.IdentityCollection parcelidentitymap)
    {
        // getKey returns -1 for an instance not yet in the collection; any other value means it
        // was already written in this pass.
        int j = parcelidentitymap.getKey(merchantlogoinfo);
        if (j != -1)
        {
            // A repeat writes only its key, and read resolves that key through containsKey to the
            // earlier object.
            parcel.writeInt(j);
            return;
        } else
        {
            // put assigns the key that is written here. The fields then follow in the order read
            // expects: for example, stripeAlpha goes first as a float and stripeGreen goes last as
            // an int.
            parcel.writeInt(parcelidentitymap.put(merchantlogoinfo));
            parcel.writeFloat(merchantlogoinfo.stripeAlpha);
            parcel.writeInt(merchantlogoinfo.stripeBlue);
            int k;
            int i1;
            int l;
            int green;
            // true becomes 1 and false becomes 0, matching read's test for == 1.
            if (merchantlogoinfo.androidAppIntegrated)
            {
                k = 1;
            } else
            {
                k = 0;
            }
            parcel.writeInt(k);
            parcel.writeString(merchantlogoinfo.urlScheme);
            parcel.writeString(merchantlogoinfo.shortLink);
            parcel.writeString(merchantlogoinfo.url);
            parcel.writeString(merchantlogoinfo.logoUrl);
            if (merchantlogoinfo.appIntegrated)
            {
                l = 1;
            } else
            {
                l = 0;
            }
            parcel.writeInt(l);
            parcel.writeString(merchantlogoinfo.merchantId);
            if (merchantlogoinfo.ready)
            {
                i1 = 1;
            } else
            {
                i1 = 0;
            }
            parcel.writeInt(i1);
            parcel.writeInt(merchantlogoinfo.stripeRed);
            parcel.writeString(merchantlogoinfo.storeUrl);
            parcel.writeString(merchantlogoinfo.name);
            parcel.writeInt(merchantlogoinfo.id);
            green = merchantlogoinfo.stripeGreen;
            parcel.writeInt(green);
            return;
        }
    }
}
