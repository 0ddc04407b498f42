/*
 * Splits the text after the first '?' of a URL string into a map from each parameter name to all
 * its values, kept in order of appearance, and reads the map back; the string does not have to be
 * a valid URI.
 */
package com.bratetix.sdk.media.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BratetixUri {
	
	private final static String TAG = BratetixUri.class.getSimpleName();
	
	public Map<String, List<String>> mQueryMaps;
	
	public static BratetixUri parse(String url)
	{
		BratetixUri uri = new BratetixUri();
		uri.mQueryMaps = new HashMap<String, List<String>>();

        // Only a '?' after position 0 starts a query, so "?a=1" yields no parameters. A trailing
        // "?" yields one key "" with the value "".
        if (url.indexOf('?') > 0)
        {
		    String query = url.substring(url.indexOf('?') + 1);
		    String [] parameters = query.split("&");
		    for(String parameter : parameters)
		    {
		    	String key = parameter;
		    	String value = "";
		    	// The split happens at the first '=', so "a=b=c" gives key "a" and value "b=c". A
		    	// parameter with no '=' or with a leading '=' becomes a key with the value "". For
		    	// example, "x?k=1&k=2&f" gives k:[1,2] and f:[""].
		    	if(parameter.indexOf('=') > 0)
		    	{
		    		key 	= parameter.substring(0, parameter.indexOf('='));
		    		value	= parameter.substring(parameter.indexOf('=') + 1);
		    	}
		    	
		    	if(!uri.mQueryMaps.containsKey(key))
		    	{
		    		uri.mQueryMaps.put(key, new ArrayList<String>());
		    	}
		    	
		    	Log.d(TAG, String.format("parse '%s' --> '%s'", key, value));
		    	uri.mQueryMaps.get(key).add(value);
		    }
        }
	    return uri;
	}
	
	/**
	 * Returns only the first value, or null for an unknown key.
	 */
	public String getQueryParameter(String key)
	{
		if(mQueryMaps.containsKey(key))
		{
			return mQueryMaps.get(key).get(0);
		}
		return null;
	}
	
	/**
	 * Returns a new set, so changing it does not change mQueryMaps.
	 */
	public Set<String> getQueryParameterNames()
	{
		Set<String> qrySet = new HashSet<String>();
		qrySet.addAll(mQueryMaps.keySet());
		return qrySet;
	}
	
	/**
	 * Returns a new list that is empty, not null, for an unknown key.
	 */
	public List<String> getQueryParameters(String key)
	{
		List<String> qryList = new ArrayList<String>();
		
		if(mQueryMaps.containsKey(key))
		{
			qryList.addAll(mQueryMaps.get(key));
		}
		
		return qryList;
	}
}
