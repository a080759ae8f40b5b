/*
 * Turns a JSON object that maps element names to arrays of allowed attribute names into an OWASP
 * PolicyFactory. Parsing first yields a map from element name to attributes. buildPolicy then
 * allows each element with its attributes and treats the key "*" as a list of attributes allowed
 * on every element. It also fixes the allowed URL protocols and keeps text inside script. For
 * example, {"*":["class"],"a":["href"]} allows class everywhere and allows the a element with
 * href.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.visualization.internal.org.json.JSONArray;
import com.torvevia.visualization.internal.org.json.JSONException;
import com.torvevia.visualization.internal.org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.owasp.html.HtmlPolicyBuilder;
import org.owasp.html.PolicyFactory;

public class JsonWhiteListParser 
{
	private static final String ALL_ELEMENTS = "*";

	/**
	 * Malformed JSON, or a value that is not an array, surfaces as an IllegalArgumentException.
	 */
	public static PolicyFactory buildPolicyFromJson (String jsonWhiteList)
	{
		return buildPolicy(buildWhiteListFromJson(jsonWhiteList));
	}

	private static Map<String, String[]> buildWhiteListFromJson (String jsonString)
	{
		// A HashMap, so the element order in the JSON is not kept; the policy does not depend on
		// that order.
		Map<String, String[]> elements = new HashMap<>();
		try 
		{
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> keys = json.keys();
			while(keys.hasNext()) 
			{
				String elementName = keys.next();
				// getJSONArray throws JSONException when the value is not an array, which the
				// catch below converts.
				JSONArray jsonAttributes = json.getJSONArray(elementName);
				String[] attributes = new String[jsonAttributes.length()];
				for (int i=0; i<jsonAttributes.length(); i++)
				{
					attributes[i] = jsonAttributes.getString(i);
				}
				elements.put(elementName, attributes);
			}
		} 
		catch (JSONException e) 
		{
			throw new IllegalArgumentException("Invalid JSON white list", e);
		}
		return elements;
	}

	private static PolicyFactory buildPolicy (Map<String, String[]> whiteList) 
	{
		HtmlPolicyBuilder htmlPolicyBuilder = new HtmlPolicyBuilder();
		htmlPolicyBuilder.allowUrlProtocols(new String[] { "http", "https", "ftp", "ftps", "sftp", "mailto", "gopher", "telnet", "file", "nntp", "sapbi" });
		
		//Text nodes inside <script> are considered safe, otherwise when parsing <script>text</script>
		//it would be replaced by <script></script>
		htmlPolicyBuilder.allowTextIn(new String[] {"script"});
		
		String[] authorizedElements;
		// With {"*":["class"],"a":["href"],"p":[]} the map has 3 keys, so the element array gets 2
		// slots, for a and p.
		if (whiteList.containsKey(ALL_ELEMENTS)) 
		{
			htmlPolicyBuilder.allowAttributes(whiteList.get(ALL_ELEMENTS)).globally();
			//we remove 1 to the size as we stored the attributes for all the elements
			//and the for loop below will not be entered for the '*' element
			authorizedElements = new String[whiteList.size()-1];
		} 
		else 
		{
			authorizedElements = new String[whiteList.size()];
		}

		int index = 0;
		Set<Map.Entry<String, String[]>> whiteListEntries = whiteList.entrySet();
		for (Map.Entry<String, String[]> whiteListEntry : whiteListEntries) 
		{
			if (!whiteListEntry.getKey().equals(ALL_ELEMENTS)) 
			{
				// An empty attribute array still allows the element, just with no element-specific
				// attributes.
				htmlPolicyBuilder.allowAttributes(whiteListEntry.getValue()).onElements(new String[] { whiteListEntry.getKey() });
				authorizedElements[index++] = whiteListEntry.getKey();
			}
		}

		// Every slot is filled by now, because the array size excludes "*" exactly when the loop
		// skips it; "*" is never allowed as an element name.
		htmlPolicyBuilder.allowElements(authorizedElements);
		return htmlPolicyBuilder.toFactory();
	}
}
