/*
 * Writes a BankListHolder into an Android Parcel and reads it back through Parceler. The two
 * amount strings and the instsProvided flag go first. They are followed by the brands array and
 * the bankExps string array, each prefixed by its length, or by -1 for null. Brands are handed to
 * Brand$$Parcelable with the same IdentityCollection. A Brand appearing twice in one parcel is
 * therefore written once and restored as one shared object. Read must consume values in the same
 * order that write produces them.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankListHolder$$Parcelable
        implements Parcelable, ParcelWrapper<BankListHolder> {
    private BankListHolder bankListHolder$$0;
    public static final BankListHolder$$Parcelable.BankListHolderCreator CREATOR = new BankListHolder$$Parcelable.BankListHolderCreator();

    /**
     * Returns the holder registered under the leading identity, or builds a new one and fills it
     * from the stream.
     */
    public static BankListHolder read(Parcel parcel, IdentityCollection identityMap) {
        // Stays null when the stored length is negative.
        String[] bankExps = null;
        int identity = parcel.readInt();

        BankListHolder holder;

        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            holder = (BankListHolder) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            holder = new BankListHolder();
            // Registered before the nested brands are read, so any back-reference to this identity
            // during that read resolves to this holder rather than hitting the reserved-slot
            // check.
            identityMap.put(reservation, holder);
            holder.sAmount = parcel.readString();
            holder.instsProvided = parcel.readInt() == 1;
            holder.cAmount = parcel.readString();
            // A length of -1 marks a null array; for example, 2 is followed by two Brand records.
            int size = parcel.readInt();
            Brand[] brands;

            if (size < 0) {
                brands = null;
            } else {
                brands = new Brand[size];

                for (int index = 0; index < size; ++index) {
                    // Shares identityMap so that brand identities line up with the numbering used
                    // when writing.
                    brands[index] = Brand$$Parcelable.read(parcel, identityMap);
                }
            }

            holder.brands = brands;
            size = parcel.readInt();
            // Zero yields an empty array, which differs from the null produced by -1.
            if (size >= 0) {
                bankExps = new String[size];

                for (int index = 0; index < size; ++index) {
                    bankExps[index] = parcel.readString();
                }
            }

            holder.bankExps = bankExps;
        }

        return holder;
    }

    public static void write(BankListHolder holder, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(holder);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(holder));
            parcel.writeString(holder.sAmount);
            parcel.writeInt(holder.instsProvided ? 1 : 0);
            parcel.writeString(holder.cAmount);
            Brand[] brands;
            int length;
            int index;
            Brand brand;
            // Null is encoded as -1 so that read can tell it apart from an empty array.
            if (holder.brands == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(holder.brands.length);
                brands = holder.brands;
                length = brands.length;

                for (index = 0; index < length; ++index) {
                    brand = brands[index];
                    // Each Brand writes only its identity if it was already written earlier in
                    // this parcel.
                    Brand$$Parcelable.write(brand, parcel, flags, identityMap);
                }
            }

            if (holder.bankExps == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(holder.bankExps.length);
                String[] bankExps = holder.bankExps;
                length = bankExps.length;

                for (index = 0; index < length; ++index) {
                    String bankExp = bankExps[index];
                    parcel.writeString(bankExp);
                }
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.bankListHolder$$0, parcel, flags, new IdentityCollection());
    }

    public BankListHolder getParcel() {
        return this.bankListHolder$$0;
    }

    public BankListHolder$$Parcelable(BankListHolder holder) {
        this.bankListHolder$$0 = holder;
    }

    public static final class BankListHolderCreator
            implements Creator<BankListHolder$$Parcelable> {
        public BankListHolder$$Parcelable createFromParcel(Parcel parcel) {
            return new BankListHolder$$Parcelable(BankListHolder$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BankListHolder$$Parcelable[] newArray(int size) {
            return new BankListHolder$$Parcelable[size];
        }
    }
}
