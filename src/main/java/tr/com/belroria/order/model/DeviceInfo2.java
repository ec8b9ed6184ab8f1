/*
 * Collects facts about the app build and the device's screen and system into one object, set field
 * by field through setters and turned into JSON by Gson under the annotated key names.
 */
package tr.com.belroria.order.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo2
{
	@SerializedName ( "appVersion" )
	private String appVersion;

	/**
	 * Written under the key "isTablet"; setTablet is its only setter, and the value stays false
	 * until that is called.
	 */
	@SerializedName ( "isTablet" )
	private boolean isTablet;

	@SerializedName ( "deviceOSVersion" )
	private String deviceOSVersion;

	@SerializedName ( "deviceType" )
	private String deviceType;

	/**
	 * Kept as a String, not a number, so the caller decides how the density is formatted before it
	 * is sent.
	 */
	@SerializedName ( "screenDensityDPI" )
	private String screenDensityDPI;

	@SerializedName ( "devicePlatform" )
	private String devicePlatform;

	@SerializedName ( "deviceOSType" )
	private String deviceOSType;

	@SerializedName ( "deviceManufacturer" )
	private String deviceManufacturer;

	/**
	 * The int fields here default to 0, so an unset version code or screen size is still sent as 0
	 * instead of being left out.
	 */
	@SerializedName ( "versionCode" )
	private int versionCode;

	@SerializedName ( "screenWidth" )
	private int screenWidth;

	@SerializedName ( "screenHeight" )
	private int screenHeight;

	public void setAppVersion ( String appVersion )
	{
		this.appVersion = appVersion;
	}

	public void setDeviceOSVersion ( String deviceOSVersion )
	{
		this.deviceOSVersion = deviceOSVersion;
	}

	public void setDeviceType ( String deviceType )
	{
		this.deviceType = deviceType;
	}

	public void setScreenDensityDPI ( String screenDensityDPI )
	{
		this.screenDensityDPI = screenDensityDPI;
	}

	public void setDevicePlatform ( String devicePlatform )
	{
		this.devicePlatform = devicePlatform;
	}

	public void setDeviceOSType ( String deviceOSType )
	{
		this.deviceOSType = deviceOSType;
	}

	public void setDeviceManufacturer ( String deviceManufacturer )
	{
		this.deviceManufacturer = deviceManufacturer;
	}

	public void setVersionCode ( int versionCode )
	{
		this.versionCode = versionCode;
	}

	public void setScreenWidth ( int screenWidth )
	{
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight ( int screenHeight )
	{
		this.screenHeight = screenHeight;
	}

	public void setTablet ( boolean tablet )
	{
		isTablet = tablet;
	}

	@Override
	public String toString ( )
	{
		// Prints under the label DeviceInfo and leaves out appVersion and versionCode, so those
		// two never show in its output.
		return "DeviceInfo{" + ", deviceOSVersion='" + deviceOSVersion + '\'' + ", deviceType='" + deviceType + '\'' + ", screenDensityDPI='" + screenDensityDPI + '\'' + ", devicePlatform='" + devicePlatform + '\'' + ", deviceOSType='" + deviceOSType + '\'' + ", deviceManufacturer='" + deviceManufacturer + '\'' + ", screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", isTablet=" + isTablet + '}';
	}
}
