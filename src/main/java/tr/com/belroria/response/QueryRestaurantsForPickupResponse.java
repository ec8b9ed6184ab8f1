/*
 * Maps a reply whose data holds a restaurants array of entries, each pairing a Restaurant with an
 * int distance; callers walk getData().getRestaurants().get(i).getRestaurant(). Each step can be
 * null if its key is missing, and an empty array gives an empty list.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Restaurant;

public class QueryRestaurantsForPickupResponse extends BaseResponse2 implements Serializable
{
	@SerializedName ( "data" )
	private PickupRestaurantList data;

	public PickupRestaurantList getData ( )
	{
		return data;
	}

	@Override
	public String toString ( )
	{
		// Unlike the other responses here, appends super.toString(), so the inherited state shows
		// after the data.
		return "QueryRestaurantsForPickupResponse{" + "data=" + data + "} " + super.toString ( );
	}

	// ********************************* INNER CLASS ************************************
	public class PickupRestaurantList implements Serializable
	{
		@SerializedName ( "restaurants" )
		private ArrayList<PickupRestaurant> restaurants;

		public ArrayList<PickupRestaurant> getRestaurants ( )
		{
			return restaurants;
		}

		@Override
		public String toString ( )
		{
			return "PickupResInner{" + "restaurants=" + restaurants + '}';
		}

		// ********************************* INNER INNER CLASS ************************************
		public class PickupRestaurant implements Serializable
		{
			@SerializedName ( "restaurant" )
			private Restaurant restaurant;

			/**
			 * An int, so a missing distance reads as 0, and a fractional JSON value fails to
			 * parse.
			 */
			@SerializedName ( "distance" )
			private int distance;

			public Restaurant getRestaurant ( )
			{
				return restaurant;
			}

			public int getDistance ( )
			{
				return distance;
			}

			@Override
			public String toString ( )
			{
				return "PickRestaurants{" + "restaurant=" + restaurant + ", distance=" + distance + '}';
			}
		}
	}
}
