/*
 * Describes where and when an order is delivered; it is filled through setters and written to JSON
 * by Gson under the annotated keys.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryModel implements Serializable
{
	/**
	 * Starts as "location" for every instance built with new, so the JSON carries that type unless
	 * setType replaces it.
	 */
	@SerializedName ( "type" )
	private String type = "location";

	@SerializedName ( "direction" )
	private String direction;

	@SerializedName ( "lat" )
	private double lat;

	@SerializedName ( "lng" )
	private double lng;

	/**
	 * Boxed, so it stays null until setSchedule runs; with Gson's default settings a null schedule
	 * is left out, while lat and lng are always written, as 0.0 if unset.
	 */
	@SerializedName ( "schedule" )
	private Long schedule;

	public void setType ( String type )
	{
		this.type = type;
	}

	public void setDirection ( String direction )
	{
		this.direction = direction;
	}

	public void setLat ( double lat )
	{
		this.lat = lat;
	}

	public void setLng ( double lng )
	{
		this.lng = lng;
	}

	public void setSchedule ( long schedule )
	{
		this.schedule = schedule;
	}

	@Override
	public String toString ( )
	{
		return "DeliveryModel{" + "type='" + type + '\'' + ", direction='" + direction + '\'' + ", lat=" + lat + ", lng=" + lng + ", schedule=" + schedule + '}';
	}

}
