/*
 * Converts a TransferLogResponse to and from an Android Parcel by writing and reading each field
 * in a fixed order. The static write and read methods keep a shared IdentityCollection, so an
 * instance already seen in the same parcel is stored as a single int key. A repeat therefore comes
 * back as the same object rather than a copy. writeToParcel and the CREATOR start each top-level
 * pass with an empty collection. The field order in write must match read exactly, or every later
 * value will be read into the wrong field.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferLogResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse>
{

  /**
   * The wrapped response, returned unchanged by getParcel and serialized by writeToParcel.
   */
  private com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse transferLogResponse;

  public TransferLogResponse$$Parcelable(com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse response) {
    transferLogResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per call means identity keys only deduplicate within this one parcel.
    IdentityCollection identityCollection = new IdentityCollection();
    write(transferLogResponse, parcel, flags, identityCollection);
  }

  public static void write(com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse response, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A key of -1 means this instance has not been written yet in this pass.
    int identity = identityCollection.getKey(response);
    if (   identity != -1 ) {
      // When the instance was already written, only its key goes into the parcel, and read
      // resolves it back to the same object.
      parcel .writeInt(identity);
    } else {
      // put assigns the next key and the key is written before the fields, which lets read
      // register the instance under that same key.
      parcel .writeInt(identityCollection .put(response));
      parcel .writeString(response .senderFirst6);
      parcel .writeString(response .maskedCardholderName);
      parcel .writeString(response .explanation);
      parcel .writeString(response .limitMessage);
      parcel .writeString(response .paymentType);
      parcel .writeString(response .uid);
      parcel .writeString(response .receiverCardNumber);
      parcel .writeString(response .senderTckn);
      // Booleans are stored as an int, 1 for true and 0 for false, because read decodes them with
      // readInt.
      parcel .writeInt(response .transferResult ? 1 : 0);
      parcel .writeLong(response .startTime);
      parcel .writeString(response .formattedFinishTime);
      parcel .writeLong(response .finishTime);
      parcel .writeString(response .amount);
      parcel .writeString(response .senderLast4);
      parcel .writeString(response .failureCause);
      parcel .writeString(response .transferId);
      parcel .writeString(response .utrn);
      parcel .writeString(response .formattedStartTime);
      parcel .writeString(response .mobileChannel);
      parcel .writeString(response .msisdnTransferType);
      parcel .writeString(response .commisionAmount);
      parcel .writeString(response .mobileDevice);
      parcel .writeString(response .senderChannelType);
      parcel .writeString(response .senderCardLabel);
      parcel .writeString(response .receiverMsisdn);
      parcel .writeInt(response .commisionOk ? 1 : 0);
      parcel .writeString(response .provisioNumber);
      parcel .writeInt(response .limitsOk ? 1 : 0);
      // errorDesc, errorId and status are not declared in TransferLogResponse, so they come from
      // BaseResponse.
      parcel .writeString(response .errorDesc);
      parcel .writeString(response .errorId);
      parcel .writeString(response .status);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so no content flags apply.
    return 0;
  }

  @Override
  public com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse getParcel() {
    return transferLogResponse;
  }

  public static com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse read(Parcel parcel, IdentityCollection identityCollection) {
    com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse response;
    int identity = parcel.readInt();
    if ( identityCollection.containsKey(identity) ) {
      // A reserved key belongs to an instance still being read, so meeting it again is a reference
      // cycle that cannot be resolved here.
      if ( identityCollection .isReserved(identity) ) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      response = (com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse) identityCollection .get(identity);
    } else {
      // The key is reserved and the new instance is stored before any field is read. A later
      // reference to the same key therefore gets this object.
      int reservation = identityCollection.reserve();
      response =   new com.lantefen.bexandroidsdk.n.bexresponses.TransferLogResponse();
      identityCollection .put(reservation, response);
      response .senderFirst6 = parcel.readString();
      response .maskedCardholderName = parcel.readString();
      response .explanation = parcel.readString();
      response .limitMessage = parcel.readString();
      response .paymentType = parcel.readString();
      response .uid = parcel.readString();
      response .receiverCardNumber = parcel.readString();
      response .senderTckn = parcel.readString();
      // Only the value 1 decodes as true, so any other int read here gives false.
      response .transferResult = parcel.readInt()==1;
      response .startTime = parcel.readLong();
      response .formattedFinishTime = parcel.readString();
      response .finishTime = parcel.readLong();
      response .amount = parcel.readString();
      response .senderLast4 = parcel.readString();
      response .failureCause = parcel.readString();
      response .transferId = parcel.readString();
      response .utrn = parcel.readString();
      response .formattedStartTime = parcel.readString();
      response .mobileChannel = parcel.readString();
      response .msisdnTransferType = parcel.readString();
      response .commisionAmount = parcel.readString();
      response .mobileDevice = parcel.readString();
      response .senderChannelType = parcel.readString();
      response .senderCardLabel = parcel.readString();
      response .receiverMsisdn = parcel.readString();
      response .commisionOk = parcel.readInt()==1;
      response .provisioNumber = parcel.readString();
      response .limitsOk = parcel.readInt()==1;
      response .errorDesc = parcel.readString();
      response .errorId = parcel.readString();
      response .status = parcel.readString();
    }
    return response;
  }

  /**
   * Android finds this static CREATOR by reflection to rebuild the wrapper from a parcel.
   */
  public final static ParcelCreator CREATOR = new ParcelCreator();

  public static final class ParcelCreator implements Parcelable.Creator<TransferLogResponse$$Parcelable> {
        @SuppressWarnings({
            "unchecked"
        })
        @Override
        public TransferLogResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty collection, matching writeToParcel, so the
            // keys in the parcel line up with fresh reservations.
            return new TransferLogResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }
        @Override
        public TransferLogResponse$$Parcelable[] newArray(int size) {
            return new TransferLogResponse$$Parcelable[size];
        }
  }
}
