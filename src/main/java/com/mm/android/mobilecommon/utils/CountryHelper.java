/*
 * Keeps a list of country name/value maps parsed from an XML resource, and a list of country
 * abbreviations allowed to use phone features. init must run before getCountryName, because the
 * countries list stays null until then. The phone check falls back to the user's country when no
 * area is selected, and an empty allowed list means every country passes.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import provider.AppContext;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeUtilsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class CountryHelper
{
	private static List<Map<String,String>> countries;
	private static List<String> supportPhoneCountryList = new ArrayList<>();

	/**
	 * Linear search on the "value" entry; returns the matching "name", or null for null or empty
	 * input or no match.
	 */
	public static String getCountryName(String value)
	{

		if (value != null && !TextUtils.isEmpty(value))
		{
			for (int i = 0; i < countries.size(); i++)
			{
				if (value.equals(countries.get(i).get("value")))
				{
					return countries.get(i).get("name");
				}
			}
		}

		return null;
	}

	/**
	 * Only four codes map to a dialing prefix; any other code gives "", and a null argument
	 * throws.
	 */
	public static String getCountryNum(String countryCode){
		if (countryCode.equalsIgnoreCase("KH")) {
			return "855";
		} else if (countryCode.equalsIgnoreCase("TH")) {
			return "66";
		} else if (countryCode.equalsIgnoreCase("SA")){
			return "966";
		}else if(countryCode.equalsIgnoreCase("VN")){
			return "84";
		}else {
			return "";
		}
	}

	/**
	 * 支持电话的国家列表
	 */
	public static void refreshSupportPhoneCountryList(List<String> countryList) {
		// An empty list makes supportPhone(String) return true for every country.
		supportPhoneCountryList = countryList;
	}

	public static void init(Context applicationContext)
	{
		// Each call starts a new list, so calling init again does not duplicate entries.
		countries = new ArrayList<Map<String,String>>();
		XmlResourceParser xmlResourceParser = applicationContext.getResources().getXml(R.xml.countries);
		try
		{
			if (xmlResourceParser != null)
			{
				while (xmlResourceParser.getEventType() != xmlResourceParser.END_DOCUMENT)
				{
					if (xmlResourceParser.getEventType() == xmlResourceParser.START_TAG)
					{
						if (xmlResourceParser.getName().equals("item"))
						{
							Map<String, String> map = new HashMap<String, String>();

							map.put("name", xmlResourceParser.getAttributeValue(null, "name"));
							// nextText reads the element's text and leaves the parser on its end
							// tag; the next() call below then moves past it.
							map.put("value", xmlResourceParser.nextText());
							countries.add(map);
						}
					}
					
					xmlResourceParser.next();
				}
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (xmlResourceParser != null)
			{
				xmlResourceParser.close();
			}
		}
	}


	public static boolean supportPhone(String countryAbr) {
		// An empty allowed list means no restriction, so every abbreviation passes.
		if(supportPhoneCountryList.isEmpty()) {
			return true;
		}
		return supportPhoneCountryList.contains(countryAbr);
	}

	private static boolean supportPhoneCareCountry() {
		// The selected area wins; only when it is empty does the user's country get converted to
		// an abbreviation.
		String countryAbbr = AreaCodeUtilsKt.getSelectAreaCountry();
		if (TextUtils.isEmpty(countryAbbr)) {
			String userCountry = AppContext.getAppService().getUserCountry();
			countryAbbr = AppContext.getAppService().getCountryAbbr(userCountry);
		}
		return supportPhone(countryAbbr);
	}

	public static boolean supportPhone() {
		return supportPhoneCareCountry();
	}
}
