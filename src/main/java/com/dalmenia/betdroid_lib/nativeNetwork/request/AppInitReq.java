/*
 * Request body describing the app and the device: platform, app version, device model, install id,
 * and the operating system's name and version. Gson serializes it using the key in each
 * @SerializedName. It holds data only and is filled through the setters.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInitReq
{

	@Expose
	@SerializedName("AppPlatform")
	private String appPlatform;

	@Expose
	@SerializedName("AppVer")
	private String appVer;

	@Expose
	@SerializedName("DeviceModel")
	private String deviceModel;

	@Expose
	@SerializedName("InstallID")
	private String installID;

	/**
	 * Boxed Integer, as is osMinorVer, so an unset version stays null; Gson leaves null fields out
	 * of its output unless it was built with serializeNulls.
	 */
	@Expose
	@SerializedName("OsMajorVer")
	private Integer osMajorVer;

	@Expose
	@SerializedName("OsMinorVer")
	private Integer osMinorVer;

	@Expose
	@SerializedName("OsName")
	private String osName;

	@Expose
	@SerializedName("OsNameLong")
	private String osNameLong;

	public String getAppPlatform()
	{
		return appPlatform;
	}

	public String getAppVer()
	{
		return appVer;
	}

	public String getDeviceModel()
	{
		return deviceModel;
	}

	public String getInstallID()
	{
		return installID;
	}

	public Integer getOsMajorVer()
	{
		return osMajorVer;
	}

	public Integer getOsMinorVer()
	{
		return osMinorVer;
	}

	public String getOsName()
	{
		return osName;
	}

	public String getOsNameLong()
	{
		return osNameLong;
	}

	public void setAppPlatform(String appPlatform)
	{
		this.appPlatform = appPlatform;
	}

	public void setAppVer(String appVer)
	{
		this.appVer = appVer;
	}

	public void setDeviceModel(String deviceModel)
	{
		this.deviceModel = deviceModel;
	}

	public void setInstallID(String installID)
	{
		this.installID = installID;
	}

	public void setOsMajorVer(Integer osMajorVer)
	{
		this.osMajorVer = osMajorVer;
	}

	public void setOsMinorVer(Integer osMinorVer)
	{
		this.osMinorVer = osMinorVer;
	}

	public void setOsName(String osName)
	{
		this.osName = osName;
	}

	public void setOsNameLong(String osNameLong)
	{
		this.osNameLong = osNameLong;
	}

}
