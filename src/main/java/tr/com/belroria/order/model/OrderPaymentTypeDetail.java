/*
 * Carries the card, stored-card or ticket data for one payment as JSON fields set one by one
 * through setters; with Gson's default settings any field left null is skipped.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPaymentTypeDetail implements Serializable
{
	@SerializedName ( "cc" )
	private String cc;

	@SerializedName ( "cvc" )
	private String cvc;

	@SerializedName ( "exp" )
	private String exp;

	@SerializedName ( "auth3d" )
	private String auth3d;

	@SerializedName ( "ccName" )
	private String ccName;

	// do you store your card
	@SerializedName ( "store" )
	private Boolean store;

	@SerializedName ( "cardId" )
	private String cardId;

	@SerializedName ( "token" )
	private String token;

	@SerializedName ( "orderId" )
	private String orderId;

	@SerializedName ( "ticket" )
	private String ticket;

	public void setTicket ( String ticket )
	{
		this.ticket = ticket;
	}

	public void setCardId ( String cardId )
	{
		this.cardId = cardId;
	}

	public void setCc ( String cc )
	{
		this.cc = cc;
	}

	public void setCvc ( String cvc )
	{
		this.cvc = cvc;
	}

	public void setExp ( String exp )
	{
		this.exp = exp;
	}

	public void setAuth3d ( String auth3d )
	{
		this.auth3d = auth3d;
	}

	/**
	 * Takes a primitive boolean but stores it boxed, so store is null, and not false, until this
	 * is called.
	 */
	public void setStore ( boolean store )
	{
		this.store = store;
	}

	public void setCcName ( String ccName )
	{
		this.ccName = ccName;
	}

	@Override
	public String toString ( )
	{
		// Prints fixed asterisks in place of cc, cvc and exp, so their values never reach this
		// output, while the other fields print as stored.
		return "OrderPaymentTypeDetail{" + "cc='***'" + ", cvc='***'" + ", exp='***'" + ", auth3d='" + auth3d + '\'' + ", ccName='" + ccName + '\'' + ", store=" + store + 		", cardId='" + cardId + '\'' + ", token='" + token + '\'' +  ", orderId='" + orderId + '\'' + ", ticket='" + ticket + '\'' + '}';
	}

}
