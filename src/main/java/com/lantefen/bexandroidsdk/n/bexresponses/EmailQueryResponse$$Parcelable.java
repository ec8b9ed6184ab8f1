/*
 * Moves an EmailQueryResponse through an Android Parcel using Parceler's identity scheme. The
 * instance methods create an IdentityCollection and call the static write and read, which emit and
 * consume the identity, the hasCard flag and the inherited errorDesc, errorId and status in that
 * fixed order. An instance already seen in the same pass is written as its identity number alone
 * and restored to the same object.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EmailQueryResponse$$Parcelable
        implements Parcelable, ParcelWrapper<EmailQueryResponse> {
  private EmailQueryResponse emailQueryResponse;

  /**
   * Android finds this public static field by name to recreate the wrapper.
   */
  public static final EmailQueryResponse$$Parcelable.EmailQueryResponseCreator CREATOR
      = new EmailQueryResponse$$Parcelable.EmailQueryResponseCreator();

  public EmailQueryResponse$$Parcelable(EmailQueryResponse response) {
    emailQueryResponse = response;
  }

  @Override
  public EmailQueryResponse getParcel() {
    return emailQueryResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    EmailQueryResponse$$Parcelable.write(emailQueryResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(EmailQueryResponse emailQueryResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(emailQueryResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(emailQueryResponse));
      // The boolean travels as an int: true writes 1 and false writes 0.
      parcel.writeInt(emailQueryResponse.hasCard ? 1 : 0);
      parcel.writeString(emailQueryResponse.errorDesc);
      parcel.writeString(emailQueryResponse.errorId);
      parcel.writeString(emailQueryResponse.status);
    }
  }

  @Override
  public int describeContents() {
    // Returning 0 states that the parcel carries no special objects such as file descriptors.
    return 0;
  }

  public static EmailQueryResponse read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved identity belongs to an object still being built, so returning it would expose a
      // partial instance; the code throws instead.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EmailQueryResponse) identityCollection.get(identity);
    }
    // Register the new instance under a fresh identity before reading its fields
    int reservation = identityCollection.reserve();
    EmailQueryResponse emailQueryResponse = new EmailQueryResponse();
    identityCollection.put(reservation, emailQueryResponse);
    // Only 1 reads as true; 0 or any other int gives false.
    emailQueryResponse.hasCard = parcel.readInt() == 1;
    emailQueryResponse.errorDesc = parcel.readString();
    emailQueryResponse.errorId = parcel.readString();
    emailQueryResponse.status = parcel.readString();
    return emailQueryResponse;
  }
  public static final class EmailQueryResponseCreator
      implements Parcelable.Creator<EmailQueryResponse$$Parcelable> {

    @Override
    public EmailQueryResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with an empty identity collection.
      return new EmailQueryResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public EmailQueryResponse$$Parcelable[] newArray(int size) {
      return new EmailQueryResponse$$Parcelable[size];
    }

  }
}
