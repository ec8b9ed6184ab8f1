package com.calvoto.library;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FastPayBeanUtils {
	/**
	 * Set a property of a bean object through its setter method.
	 * 
	 * @param bean
	 *            bean object
	 * @param name
	 *            name of the bean's property
	 * @param value
	 *            value for the property
	 */
	public static void setProperty(Object bean, String name, Object value)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		// The setter is looked up with the value's runtime class as the exact parameter type, so a
		// String value only matches a set method taking String. A null value throws
		// NullPointerException here.
		String setter = "set" + FastPayBeanUtils.capitalized(name);
		Method setterMethod = bean.getClass().getMethod(setter,
				value.getClass());
		setterMethod.invoke(bean, value);
	}

	/**
	 * Upper-cases only the first character, e.g. "amount" gives "Amount". An empty string throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String capitalized(String original) {
		String capitalizedFirstCharacter = original.substring(0, 1)
				.toUpperCase();
		return capitalizedFirstCharacter.concat(original.substring(1));
	}

	public static String unCapitalized(String original) {
		String capitalizedFirstCharacter = original.substring(0, 1)
				.toLowerCase();
		return capitalizedFirstCharacter.concat(original.substring(1));
	}
}
