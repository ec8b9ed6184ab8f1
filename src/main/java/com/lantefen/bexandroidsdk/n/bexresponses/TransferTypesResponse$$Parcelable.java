/*
 * Converts a TransferTypesResponse to and from an Android Parcel, using the same identity scheme
 * as the other response wrappers. Top-level entry points start a fresh IdentityCollection, and
 * write and read share one fixed order for five own fields plus errorDesc, errorId and status. A
 * repeated instance is written only as its key.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferTypesResponse$$Parcelable
    implements Parcelable, ParcelWrapper<TransferTypesResponse> {
  private TransferTypesResponse transferTypesResponse;

  /**
   * The field must be public, static and named CREATOR for Android to unparcel this wrapper.
   */
  public static final ParcelableCreator CREATOR = new ParcelableCreator();

  public TransferTypesResponse$$Parcelable(TransferTypesResponse response) {
    transferTypesResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transferTypesResponse, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the key, and on the first sighting also the fields. A key already present means only
   * the int is written.
   */
  public static void write(TransferTypesResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(response));
      // Each boolean is written as 1 or 0.
      parcel.writeInt(response.ifMsisdnAskPaymentType ? 1 : 0);
      // transferTypes is a plain int, so its default -1 is stored and read back unchanged.
      parcel.writeInt(response.transferTypes);
      parcel.writeInt(response.ifMsisdnBlackListed ? 1 : 0);
      parcel.writeString(response.receiverCardHolderName);
      parcel.writeInt(response.ifAtmAskPaymentType ? 1 : 0);
      parcel.writeString(response.errorDesc);
      parcel.writeString(response.errorId);
      parcel.writeString(response.status);
    }
  }

  /**
   * A known key returns the stored instance, or throws if that instance is still being built.
   */
  public static TransferTypesResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransferTypesResponse) identityMap.get(identity);
    }
    // A new key is reserved and the instance is registered before its fields are filled, so any
    // later reference to it resolves here.
    int _identity = identityMap.reserve();
    TransferTypesResponse transferTypesResponse;
    transferTypesResponse = new TransferTypesResponse();
    identityMap.put(_identity, transferTypesResponse);
    // Reads mirror the write order exactly; only 1 maps back to true.
    transferTypesResponse.ifMsisdnAskPaymentType = parcel.readInt() == 1;
    transferTypesResponse.transferTypes = parcel.readInt();
    transferTypesResponse.ifMsisdnBlackListed = parcel.readInt() == 1;
    transferTypesResponse.receiverCardHolderName = parcel.readString();
    transferTypesResponse.ifAtmAskPaymentType = parcel.readInt() == 1;
    transferTypesResponse.errorDesc = parcel.readString();
    transferTypesResponse.errorId = parcel.readString();
    transferTypesResponse.status = parcel.readString();
    return transferTypesResponse;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  @Override
  public TransferTypesResponse getParcel() {
    return transferTypesResponse;
  }

  public static final class ParcelableCreator implements Parcelable.Creator<TransferTypesResponse$$Parcelable> {
    @Override
    public TransferTypesResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per unparcel keeps keys local to one parcel.
      return new TransferTypesResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TransferTypesResponse$$Parcelable[] newArray(int size) {
      return new TransferTypesResponse$$Parcelable[size];
    }
  }
}
