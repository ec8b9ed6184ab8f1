/*
 * Converts a Bank to and from an Android Parcel with Parceler. Each instance is preceded by an
 * identity integer. Its fields follow only the first time that instance is written. Read mirrors
 * this and returns the cached instance for a repeated identity. Booleans travel as ints, 1 for
 * true and 0 for false. The nine fields must be read in exactly the order write emits them,
 * because a Parcel carries no field names.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bank$$Parcelable
        implements Parcelable, ParcelWrapper<Bank> {
    private Bank bank$$0;
    public static final Bank$$Parcelable.BankCreator CREATOR = new Bank$$Parcelable.BankCreator();

    /**
     * Rebuilds one Bank, or returns the instance already registered under the identity read from
     * the parcel.
     */
    public static Bank read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();

        Bank bank;

        if (identityMap.containsKey(identity)) {
            // Reserved means the slot was claimed but its object is not registered yet, which
            // signals a construction cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            bank = (Bank) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            bank = new Bank();
            // Registering the empty Bank before its fields are read lets later back-references to
            // this identity resolve to it.
            identityMap.put(reservation, bank);
            // Any value other than 1 reads as false; write emits 1 only for a true flag.
            bank.transferSupported = parcel.readInt() == 1;
            bank.issuerExpSign = parcel.readString();
            bank.acquirerExpSign = parcel.readInt() == 1;
            bank.name = parcel.readString();
            bank.serviceUrl = parcel.readString();
            bank.campaign = parcel.readInt() == 1;
            bank.extraParams = parcel.readString();
            bank.id = parcel.readString();
            bank.atmSupported = parcel.readInt() == 1;
        }

        return bank;
    }

    public static void write(Bank bank, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(bank);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the bank and returns the identity that is written ahead of its fields.
            parcel.writeInt(identityMap.put(bank));
            parcel.writeInt(bank.transferSupported ? 1 : 0);
            parcel.writeString(bank.issuerExpSign);
            parcel.writeInt(bank.acquirerExpSign ? 1 : 0);
            parcel.writeString(bank.name);
            parcel.writeString(bank.serviceUrl);
            parcel.writeInt(bank.campaign ? 1 : 0);
            parcel.writeString(bank.extraParams);
            parcel.writeString(bank.id);
            parcel.writeInt(bank.atmSupported ? 1 : 0);
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.bank$$0, parcel, flags, new IdentityCollection());
    }

    public Bank getParcel() {
        return this.bank$$0;
    }

    public Bank$$Parcelable(Bank bank) {
        this.bank$$0 = bank;
    }

    public static final class BankCreator
            implements Creator<Bank$$Parcelable> {
        public Bank$$Parcelable createFromParcel(Parcel parcel) {
            return new Bank$$Parcelable(Bank$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Bank$$Parcelable[] newArray(int size) {
            return new Bank$$Parcelable[size];
        }
    }
}
