/*
 * Converts a QuickPayVerfiyCardResponse to and from an Android Parcel. Each record is an identity
 * number, then the nested OtpMobileInfo through its own Parcelable class, then the three
 * BaseResponse status strings. The static write and read pass one IdentityCollection into the
 * nested call, so an object met twice in one pass is written once and read back as one instance.
 * writeToParcel and CREATOR each begin with a new collection.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickPayVerfiyCardResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse> {
    private com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse quickPayVerfiyCardResponse;



	public static final Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable>() {

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable createFromParcel(Parcel parcel) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable[] newArray(int size) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse$$Parcelable[size];
		}

	};

	public QuickPayVerfiyCardResponse$$Parcelable(com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse quickPayVerfiyCardResponse)
	{
		this.quickPayVerfiyCardResponse = quickPayVerfiyCardResponse;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		write(quickPayVerfiyCardResponse, parcel, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse quickPayVerfiyCardResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identitySet)
	{
		// -1 means the response has not been written in this pass; any other key is written alone
		// as a back-reference.
		int identity = identitySet.getKey(quickPayVerfiyCardResponse);
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}

		else
		{
			// The response is registered before its nested object is written. A reference back to
			// it from inside OtpMobileInfo then goes out as just this number.
			parcel.writeInt(identitySet.put(quickPayVerfiyCardResponse));
			// The nested bytes land here and share identitySet, so read must call the nested read
			// at the same point.
			com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable.write(quickPayVerfiyCardResponse.otpMobileInfo, parcel, flags, identitySet);
			parcel.writeString(quickPayVerfiyCardResponse.errorDesc);
			parcel.writeString(quickPayVerfiyCardResponse.errorId);
			parcel.writeString(quickPayVerfiyCardResponse.status);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse getParcel() {
		return quickPayVerfiyCardResponse;
	}

	public static com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse read(Parcel parcel, org.parceler.IdentityCollection identitySet)
	{
		int identity = parcel.readInt();
		if (identitySet.containsKey(identity))
		{
			// A reserved number means that object is still being read further up the call chain;
			// the exception ends a loop that cannot be resolved.
			if (identitySet.isReserved(identity))
			{
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse)identitySet.get(identity);
		}
		// Reserving and storing before the nested read lets references to this response resolve to
		// the new instance.
		int reservation = identitySet.reserve();
		com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse quickPayVerfiyCardResponse = new com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse();
		identitySet.put(reservation, quickPayVerfiyCardResponse);
		// Consumes exactly what the nested write produced, before the three strings.
		quickPayVerfiyCardResponse.otpMobileInfo = com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo$$Parcelable.read(parcel, identitySet);
		quickPayVerfiyCardResponse.errorDesc = parcel.readString();
		quickPayVerfiyCardResponse.errorId = parcel.readString();
		quickPayVerfiyCardResponse.status = parcel.readString();
		return quickPayVerfiyCardResponse;
	}

}
