/*
 * Turns an AccountResponse into an Android Parcel and back, following Parceler's wrapper contract.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read. Other wrappers can call write and read directly with a map they share. Each
 * object is stored as an identity key followed by its fields in a fixed order, so read must
 * consume exactly what write emits, in the same sequence.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AccountResponse> {
    /**
     * Android finds this public static field by the name CREATOR when it unparcels the wrapper, so
     * it must keep that name.
     */
    public static final AccountResponseParcelCreator CREATOR = new AccountResponseParcelCreator();
    private AccountResponse accountResponse;

    public AccountResponse$$Parcelable(AccountResponse accountResponse) {
        this.accountResponse = accountResponse;
    }

    /**
     * If the leading key was already rebuilt in this parcel, the earlier instance is returned, so
     * an object written twice comes back as one shared instance. Otherwise a new AccountResponse
     * is created and filled field by field.
     */
    public static AccountResponse read(Parcel parcel, IdentityCollection identityMap) {
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            // A key that is reserved but not yet filled belongs to an object still under
            // construction, so it cannot be handed out.
            if (identityMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AccountResponse) identityMap.get(i);
        }
        // The key is reserved and the empty instance registered before any field is read, so later
        // references to the same key resolve to this object.
        int id = identityMap.reserve();
        AccountResponse accountResponse = new AccountResponse();
        identityMap.put(id, accountResponse);
        accountResponse.citizenType = parcel.readInt();
        accountResponse.surname = parcel.readString();
        accountResponse.welcomeMessage = parcel.readString();
        accountResponse.name = parcel.readString();
        // Booleans travel as ints, and only 1 reads back as true; any other value gives false.
        accountResponse.sentCampaignMail = parcel.readInt() == 1;
        accountResponse.citizenId = parcel.readLong();
        accountResponse.email = parcel.readString();
        // errorDesc, errorId and status are not declared on AccountResponse itself; they are
        // inherited and always come last.
        accountResponse.errorDesc = parcel.readString();
        accountResponse.errorId = parcel.readString();
        accountResponse.status = parcel.readString();
        return accountResponse;
    }


    /**
     * A known object writes only its key and stops; for example, if the map already holds it under
     * key 3, the parcel gets just the int 3. Otherwise put assigns a new key, which is written
     * ahead of the fields.
     */
    public static void write(AccountResponse accountResponse, Parcel parcel, int i, IdentityCollection identityMap) {
        int key = identityMap.getKey(accountResponse);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(accountResponse));
        parcel.writeInt(accountResponse.citizenType);
        parcel.writeString(accountResponse.surname);
        parcel.writeString(accountResponse.welcomeMessage);
        parcel.writeString(accountResponse.name);
        // This must stay in step with the == 1 test in read.
        parcel.writeInt(accountResponse.sentCampaignMail ? 1 : 0);
        parcel.writeLong(accountResponse.citizenId);
        parcel.writeString(accountResponse.email);
        parcel.writeString(accountResponse.errorDesc);
        parcel.writeString(accountResponse.errorId);
        parcel.writeString(accountResponse.status);
    }

    public int describeContents() {
        return 0;
    }

    public AccountResponse getParcel() {
        return this.accountResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write gets its own IdentityCollection, so shared references are only
        // detected within one parcel.
        write(this.accountResponse, parcel, i, new IdentityCollection());
    }

    public static final class AccountResponseParcelCreator implements Creator<AccountResponse$$Parcelable> {
        public AccountResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new AccountResponse$$Parcelable(AccountResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AccountResponse$$Parcelable[] newArray(int i) {
            return new AccountResponse$$Parcelable[i];
        }
    }
}
