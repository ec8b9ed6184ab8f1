/*
 * Wraps a Brand so it can travel through an Android Parcel, using Parceler's IdentityCollection so
 * each instance is written once. writeToParcel and CREATOR each start a fresh identity map and
 * delegate to the static write and read. The nested installment and credit card wrappers receive
 * that same map, so a shared object comes back as one instance. write and read must keep the same
 * field order: logo link, installment count and items, name, id, card.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Brand$$Parcelable
    implements Parcelable, ParcelWrapper<Brand>
{

    private Brand brand;
    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a parcel.
     */
    public static final Brand$$Parcelable.BrandParcelCreator CREATOR = new Brand$$Parcelable.BrandParcelCreator();

    public Brand$$Parcelable(Brand brand1)
    {
        brand = brand1;
    }

    public static Brand read(Parcel parcel, IdentityCollection identityMap)
    {
        // The first int is an identity key; a key already in the map means this Brand was read
        // earlier in the same parcel.
        int i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Brand)identityMap.get(i);
        }
        // The new instance is registered before its fields are read, so a nested object that
        // refers back to this Brand resolves to it instead of recursing.
        int j = identityMap.reserve();
        Brand brand1 = new Brand();
        identityMap.put(j, brand1);
        brand1.logoLink = parcel.readString();
        int k = parcel.readInt();
        Installment installments[];
        // A count of -1, as written for a null array, restores null; a count of 0 gives an empty
        // array.
        if (k < 0)
        {
            installments = null;
        } else
        {
            installments = new Installment[k];
            for(int i1 = 0; i1 < k; i1++)
                installments[i1] = Installment$$Parcelable.read(parcel, identityMap);

        }
        brand1.insts = installments;
        brand1.name = parcel.readString();
        brand1.id = parcel.readString();
        brand1.card = CreditCard$$Parcelable.read(parcel, identityMap);
        return brand1;
    }

    public static void write(Brand brand1, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey gives -1 for an object not yet written; any other key is written alone as a
        // back-reference, and the fields are skipped.
        int j = identityMap.getKey(brand1);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(brand1));
        parcel.writeString(brand1.logoLink);
        if (brand1.insts == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(brand1.insts.length);
            Installment installments[] = brand1.insts;
            int k = installments.length;
            for(int l = 0; l < k; l++)
            {
                Installment installment = installments[l];
                Installment$$Parcelable.write(installment, parcel, i, identityMap);
            }

        }
        parcel.writeString(brand1.name);
        parcel.writeString(brand1.id);
        CreditCard$$Parcelable.write(brand1.card, parcel, i, identityMap);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Brand getParcel()
    {
        return brand;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(brand, parcel, i, new IdentityCollection());
    }


    public static final class BrandParcelCreator
        implements android.os.Parcelable.Creator<Brand$$Parcelable>
    {

        @Override
        public Brand$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Brand$$Parcelable(Brand$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Brand$$Parcelable[] newArray(int i)
        {
            return new Brand$$Parcelable[i];
        }

        public BrandParcelCreator()
        {
        }
    }

}
