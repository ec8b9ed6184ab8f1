/*
 * Converts a TransferProceedResponse to and from an Android Parcel so it can be passed where a
 * Parcelable is expected. writeToParcel and CREATOR each start a fresh IdentityCollection and then
 * call the static write or read. These track objects already handled, so a repeated instance is
 * stored as only its integer key. Both methods move the fourteen declared fields and the inherited
 * errorDesc, errorId and status in one fixed order, so the two sequences must stay in step.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferProceedResponse$$Parcelable
    implements Parcelable, ParcelWrapper<TransferProceedResponse> {
  /**
   * The wrapped response. It is set by the constructor, serialized by writeToParcel and returned
   * by getParcel.
   */
  private TransferProceedResponse transferProceedResponse;

  /**
   * Android finds this public static field by the exact name CREATOR when unparcelling, so the
   * name must not change.
   */
  public static final ParcelableCreator CREATOR = new ParcelableCreator();

  public TransferProceedResponse$$Parcelable(TransferProceedResponse response) {
    transferProceedResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transferProceedResponse, parcel, flags, new IdentityCollection());
  }

  /**
   * The first time an object is seen, it is recorded and its new key is written before all its
   * fields. Later sightings write only the key.
   */
  public static void write(TransferProceedResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(response);
    // getKey returns -1 for an object that is not yet in the map.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(response));
      parcel.writeString(response.amount);
      parcel.writeString(response.senderFirst6);
      parcel.writeString(response.senderLast4);
      parcel.writeString(response.maskedCardholderName);
      parcel.writeString(response.explanation);
      // Booleans are stored as ints, 1 for true and 0 for false. On reading, only 1 becomes true.
      parcel.writeInt(response.transferOk ? 1 : 0);
      parcel.writeString(response.limitMessage);
      parcel.writeString(response.utrn);
      parcel.writeString(response.paymentType);
      parcel.writeString(response.transferTypes);
      parcel.writeString(response.commisionAmount);
      parcel.writeString(response.senderCardLabel);
      parcel.writeString(response.receiverMsisdn);
      parcel.writeInt(response.limitsOk ? 1 : 0);
      parcel.writeString(response.errorDesc);
      parcel.writeString(response.errorId);
      parcel.writeString(response.status);
    }
  }

  /**
   * Reads the key first. A key already in the map means the same object was written earlier in
   * this parcel, so the existing instance is returned instead of reading fields.
   */
  public static TransferProceedResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A key that is still reserved belongs to an object that is only partly built, so it is
        // being referenced from inside itself.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransferProceedResponse) identityMap.get(identity);
    }
    // A fresh key is reserved rather than using the one just read, so keys line up only if writer
    // and reader assign them in the same order.
    int _identity = identityMap.reserve();
    TransferProceedResponse transferProceedResponse;
    transferProceedResponse = new TransferProceedResponse();
    // The instance is registered before its fields are read, so any later reference to this key
    // resolves to it.
    identityMap.put(_identity, transferProceedResponse);
    // Each read must match the type and position of the corresponding write; moving one line
    // shifts every later field.
    transferProceedResponse.amount = parcel.readString();
    transferProceedResponse.senderFirst6 = parcel.readString();
    transferProceedResponse.senderLast4 = parcel.readString();
    transferProceedResponse.maskedCardholderName = parcel.readString();
    transferProceedResponse.explanation = parcel.readString();
    transferProceedResponse.transferOk = parcel.readInt() == 1;
    transferProceedResponse.limitMessage = parcel.readString();
    transferProceedResponse.utrn = parcel.readString();
    transferProceedResponse.paymentType = parcel.readString();
    transferProceedResponse.transferTypes = parcel.readString();
    transferProceedResponse.commisionAmount = parcel.readString();
    transferProceedResponse.senderCardLabel = parcel.readString();
    transferProceedResponse.receiverMsisdn = parcel.readString();
    transferProceedResponse.limitsOk = parcel.readInt() == 1;
    transferProceedResponse.errorDesc = parcel.readString();
    transferProceedResponse.errorId = parcel.readString();
    transferProceedResponse.status = parcel.readString();
    return transferProceedResponse;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public TransferProceedResponse getParcel() {
    return transferProceedResponse;
  }

  public static final class ParcelableCreator implements Parcelable.Creator<TransferProceedResponse$$Parcelable> {
    @Override
    public TransferProceedResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel uses its own IdentityCollection, so keys from one parcel never
      // resolve against another.
      return new TransferProceedResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TransferProceedResponse$$Parcelable[] newArray(int size) {
      return new TransferProceedResponse$$Parcelable[size];
    }
  }
}
