package com.calvoto.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class QueryStringUtil {
	/**
	 * Parse Query String and return a map.
	 * 
	 * @param queryString
	 *            String value of data.
	 * @return a Map<String, Object> type object
	 */
	public static Map<String, Object> parseString(String queryString) {
		Map<String, Object> returnValue = new HashMap<String, Object>();
		// Values are not URL-decoded, and with a duplicate key the later value wins. A pair
		// without "=" gives index -1 and substring throws, which also happens for an empty
		// queryString, because it splits into one empty pair.
		String queries[] = queryString.split("&");

		for (String query : queries) {
			Integer equalsIndex = query.indexOf("=");
			String key = query.substring(0, equalsIndex);
			String value = query.substring(equalsIndex + 1);
			// Keys are stored with the first letter lower-cased, e.g. "resultCode".
			returnValue.put(FastPayBeanUtils.unCapitalized(key), value);
		}
		return returnValue;
	}

	/**
	 * Parse String as Object
	 * 
	 * @param queryString
	 *            String
	 * @param queryStringType
	 *            type of query
	 * @return Object type
	 */
	public static Object parseStringForObjectType(String queryString,
			Class queryStringType) {
		Object returnValue;
		try {
			// queryStringType needs a public no-argument constructor. Any failure, including a
			// malformed pair or a key with no matching String setter, returns null instead of a
			// partly filled object.
			returnValue = queryStringType.newInstance();
			Map<String, Object> map = parseString(queryString);
			for (String key : map.keySet()) {
				FastPayBeanUtils.setProperty(returnValue, key, map.get(key));
			}
		} catch (Exception ex) {
			returnValue = null;
		}

		return returnValue;
	}

	/**
	 * Parse the Map as query String and return it. If value of a key is null or
	 * class info don't put it to query String
	 * 
	 * @param map
	 *            FastPayBean map
	 * @return Query String
	 */

	public static String buildQueryString(FastPayBeanMap map) {
		String returnValue = "";
		List keyValueStrings = new ArrayList();
		Iterator iterator = map.keyIterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Object value = map.get(key);
			// Null values are left out, so an unset field is not sent even as an empty value.
			if (value != null)
				if (!key.equals("class"))
					keyValueStrings.add(FastPayBeanUtils.capitalized(key) + "="
							+ value);
		}
		// Pairs are joined with "&" only between them, e.g. A=1 and B=2 give "A=1&B=2", and an
		// empty map gives "". Order follows HashMap iteration, not field order, and values are not
		// URL-encoded.
		int count = keyValueStrings.size();
		for (int idx = 0; idx < count; idx++) {
			returnValue = returnValue.concat((String) keyValueStrings.get(idx));
			if (idx <= count - 2)
				returnValue = returnValue.concat("&");
		}
		return returnValue;
	}

	/**
	 * If value of a key is null or class info don't put it.
	 * 
	 * @param object
	 *            any object
	 * @return Query String
	 */
	public static String buildQueryStringWithObject(Object object) {
		return buildQueryString(new FastPayBeanMap(object));
	}
}
