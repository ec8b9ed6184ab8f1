/*
 * Converts a ProceedPaymentResponse to and from an Android Parcel by writing its fields in a fixed
 * order and reading them back in that same order. The static write and read share an
 * IdentityCollection, so each object's fields go into the parcel only once. A later reference to
 * the same object writes just its identity number, and read returns the instance it already built
 * for that number. writeToParcel and CREATOR each start a fresh collection, so sharing is tracked
 * only within one pass.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

public class ProceedPaymentResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse> {
    private com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse proceedPaymentResponse;



	/**
	 * Rebuilds the wrapper from a parcel, using a new identity collection just as writeToParcel
	 * does.
	 */
	public static final Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable>() {

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable createFromParcel(Parcel parcel) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable[] newArray(int size) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse$$Parcelable[size];
		}

	};

	public ProceedPaymentResponse$$Parcelable(com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse proceedPaymentResponse)
	{
		this.proceedPaymentResponse = proceedPaymentResponse;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		write(proceedPaymentResponse, parcel, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * Parcel values carry no names, so the order written here must match read exactly.
	 */
	public static void write(com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse proceedPaymentResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identitySet)
	{
		int identity = identitySet.getKey(proceedPaymentResponse);
		// getKey gives -1 for an object not yet in this pass; any other key is written alone as a
		// back-reference.
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}

		else
		{
			// put registers the object and returns the number that read will use to find it.
			parcel.writeInt(identitySet.put(proceedPaymentResponse));
			// This order differs from the class declaration order; only this sequence and the one
			// in read must agree.
			parcel.writeString(proceedPaymentResponse.saleAmount);
			parcel.writeString(proceedPaymentResponse.installmentNumber);
			parcel.writeString(proceedPaymentResponse.totalAmount);
			// The boolean travels as an int: true is 1, false is 0.
			parcel.writeInt(proceedPaymentResponse.qr_nonsecure ? 1 : 0);
			parcel.writeString(proceedPaymentResponse.csrfToken);
			parcel.writeString(proceedPaymentResponse.campaignDetail);
			parcel.writeString(proceedPaymentResponse.currency);
			parcel.writeString(proceedPaymentResponse.pointUsed);
			parcel.writeString(proceedPaymentResponse.cargoAmount);
			parcel.writeString(proceedPaymentResponse.instAmount);
			parcel.writeString(proceedPaymentResponse.merchantName);
			// errorDesc, errorId and status are not declared in ProceedPaymentResponse, so they
			// come from BaseResponse.
			parcel.writeString(proceedPaymentResponse.errorDesc);
			parcel.writeString(proceedPaymentResponse.errorId);
			parcel.writeString(proceedPaymentResponse.status);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse getParcel() {
		return proceedPaymentResponse;
	}

	public static com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse read(Parcel parcel, org.parceler.IdentityCollection identitySet)
	{
		int identity = parcel.readInt();
		if (identitySet.containsKey(identity))
		{
			// A reserved number belongs to an object whose read has not finished. Returning it
			// would give back a half-built instance, so the read stops with an exception.
			if (identitySet.isReserved(identity))
			{
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse)identitySet.get(identity);
		}
		// Storing the new object before its fields are read lets a nested reference to it resolve
		// to this instance.
		int reservation = identitySet.reserve();
		com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse proceedPaymentResponse = new com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse();
		identitySet.put(reservation, proceedPaymentResponse);
		proceedPaymentResponse.saleAmount = parcel.readString();
		proceedPaymentResponse.installmentNumber = parcel.readString();
		proceedPaymentResponse.totalAmount = parcel.readString();
		// Only exactly 1 reads as true; 0 or any other int gives false.
		proceedPaymentResponse.qr_nonsecure = parcel.readInt() == 1;
		proceedPaymentResponse.csrfToken = parcel.readString();
		proceedPaymentResponse.campaignDetail = parcel.readString();
		proceedPaymentResponse.currency = parcel.readString();
		proceedPaymentResponse.pointUsed = parcel.readString();
		proceedPaymentResponse.cargoAmount = parcel.readString();
		proceedPaymentResponse.instAmount = parcel.readString();
		proceedPaymentResponse.merchantName = parcel.readString();
		proceedPaymentResponse.errorDesc = parcel.readString();
		proceedPaymentResponse.errorId = parcel.readString();
		proceedPaymentResponse.status = parcel.readString();
		return proceedPaymentResponse;
	}

}
