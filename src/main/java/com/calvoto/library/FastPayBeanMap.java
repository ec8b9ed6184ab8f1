package com.calvoto.library;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Snapshot of a bean's field values keyed by field name, taken once at construction, so later
 * changes to the bean are not seen.
 */
class FastPayBeanMap {
	private HashMap<String, Object> map;

	/**
	 * Create FastPayBeanMap using bean.
	 * 
	 * @param bean
	 *            bean this map is based on
	 */
	public FastPayBeanMap(Object bean) {
		map = createMap(bean);
	}

	/**
	 * Create a hashMap using bean object
	 * 
	 * @param bean
	 *            any bean object
	 * @return a hashMap object
	 */
	private HashMap<String, Object> createMap(Object bean) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		try {
			// getDeclaredFields returns only this class's own fields, and getMethod needs a public
			// getter for each. Null values are stored too. On any failure the trace is printed and
			// the map keeps only the entries added before it.
			Class clazz = bean.getClass();
			Field[] fieldList = clazz.getDeclaredFields();

			for (Field field : fieldList) {
				String fieldName = field.getName();
				String getterName = "get"
						+ FastPayBeanUtils.capitalized(fieldName);
				Object value = clazz.getMethod(getterName).invoke(bean,
						(Object[]) null);
				map.put(fieldName, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * 
	 * @return an Iterator of map's keys
	 */
	public Iterator keyIterator() {
		return map.keySet().iterator();
	}

	/**
	 * Get a value from hashMap by key
	 * 
	 * @param key
	 *            key for hashMap
	 * @return an Object object
	 */
	public Object get(String key) {
		return map.get(key);
	}
}
