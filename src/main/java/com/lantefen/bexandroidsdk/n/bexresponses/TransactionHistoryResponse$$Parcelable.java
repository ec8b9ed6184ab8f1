/*
 * Converts a TransactionHistoryResponse to and from an Android Parcel. Each record holds an
 * identity number, the int param, and the TransactionsHistory array as a length followed by each
 * entry. The three BaseResponse status strings come last. Entries go through
 * TransactionsHistory$$Parcelable with the same IdentityCollection, so references among them
 * resolve within one pass. The length marker keeps a null array distinct from an empty one.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory;

public class TransactionHistoryResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse> {
    private com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse transactionHistoryResponse;



	public static final Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable>() {

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable createFromParcel(Parcel parcel) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable[] newArray(int size) {
			return new com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse$$Parcelable[size];
		}

	};

	public TransactionHistoryResponse$$Parcelable(com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse transactionHistoryResponse)
	{
		this.transactionHistoryResponse = transactionHistoryResponse;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		write(transactionHistoryResponse, parcel, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse transactionHistoryResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identitySet)
	{
		int identity = identitySet.getKey(transactionHistoryResponse);
		// A key other than -1 means this response was already written in this pass, so only its
		// number is written.
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}

		else
		{
			// Numbering the response before its entries lets an entry that refers back to it be
			// written as that number.
			parcel.writeInt(identitySet.put(transactionHistoryResponse));
			parcel.writeInt(transactionHistoryResponse.param);
			if (transactionHistoryResponse.transactionsHistoryList == null)
			{
				// -1 marks null, so read can tell it apart from an empty array, which writes 0.
				parcel.writeInt(-1);
			}

			else
			{
				// For example, two entries write 2 and then each entry record in array order, and
				// read restores them index by index.
				parcel.writeInt(transactionHistoryResponse.transactionsHistoryList.length);
				for (TransactionsHistory transactionsHistory : transactionHistoryResponse.transactionsHistoryList)
				{
					com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory$$Parcelable.write(transactionsHistory, parcel, flags, identitySet);
				}
			}
			// The status strings follow the array, so read must consume every entry before
			// reaching them.
			parcel.writeString(transactionHistoryResponse.errorDesc);
			parcel.writeString(transactionHistoryResponse.errorId);
			parcel.writeString(transactionHistoryResponse.status);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse getParcel() {
		return transactionHistoryResponse;
	}

	public static com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse read(Parcel parcel, org.parceler.IdentityCollection identitySet)
	{
		int identity = parcel.readInt();
		if (identitySet.containsKey(identity))
		{
			// A reserved number belongs to an object still being built, so the read fails instead
			// of returning it half-filled.
			if (identitySet.isReserved(identity))
			{
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse)identitySet.get(identity);
		}
		int reservation = identitySet.reserve();
		com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse transactionHistoryResponse = new com.lantefen.bexandroidsdk.n.bexresponses.TransactionHistoryResponse();
		identitySet.put(reservation, transactionHistoryResponse);
		transactionHistoryResponse.param = parcel.readInt();
		// The length decides the array. Any negative value gives null, 0 gives an empty array, and
		// 3 fills three slots from the next three entry records.
		int length = parcel.readInt();
		TransactionsHistory[] transactionsHistoryArray;
		if (length < 0)
		{
			transactionsHistoryArray = null;
		}
		else
		{
			transactionsHistoryArray = new TransactionsHistory[length];
			for (int i = 0; i < length; i++)
			{
				// The shared identitySet lets entries that point to one another or to this
				// response resolve to instances built in this pass.
				transactionsHistoryArray[i] = com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory$$Parcelable.read(parcel, identitySet);
			}
		}
		// The field is set only after every entry has been read.
		transactionHistoryResponse.transactionsHistoryList = transactionsHistoryArray;
		transactionHistoryResponse.errorDesc = parcel.readString();
		transactionHistoryResponse.errorId = parcel.readString();
		transactionHistoryResponse.status = parcel.readString();
		return transactionHistoryResponse;
	}

}
