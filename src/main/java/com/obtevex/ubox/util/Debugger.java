/*
 * Static helpers that render objects as text for logging. toJson serializes with Jackson and wraps
 * failures in IllegalStateException. entityToString reads fields reflectively, listToString
 * numbers each element and delegates to it, and mapToString picks a rendering by value type,
 * recursing into nested maps and lists.
 */
package com.obtevex.ubox.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Debugger {

	protected final static Log logger = LogFactory.getLog(Debugger.class);
	
	public static String toJson(Object content) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			return mapper.writeValueAsString(content);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static <T> String entityToString(T entity) {
		if (entity == null) throw new IllegalArgumentException("Entity parameter is null.");
		
		StringBuffer buffer = new StringBuffer();
		String objectName = entity.getClass().getSimpleName();
		buffer.append("print the " + objectName + " entity...\n");
		// Only fields declared on the runtime class itself are listed, not inherited ones;
		// setAccessible lets private fields be read, and a field that still fails prints a stack
		// trace and is skipped.
		for (Field field : entity.getClass().getDeclaredFields()) {
			try {
				field.setAccessible(true);
				buffer.append(objectName + "." + field.getName() + ": " + field.get(entity) + "\n");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		return buffer.toString();
	}
	
	public static <T> String listToString(List<T> entities) {
		// A null list gives "", but a null element inside a list reaches entityToString and
		// throws.
		if (entities == null) return "";
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("print the list of entities...\n");
		int count = 0;
		for (T entity : entities) {
			// Headers count from zero, so the first element reads "-- entity[0] --".
			buffer.append("-- entity[" + count++ + "] --\n");
			buffer.append(entityToString(entity));
		}
		
		return buffer.toString();
	}
	
	@SuppressWarnings("unchecked")
	public static String mapToString(Map<String, Object> entities) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("print the map of entities...\n");
		for (String key : entities.keySet()) {
			final Object value = entities.get(key);
			// Strings, numbers and booleans print as "key: value"; maps and lists recurse, and
			// anything else goes through entityToString.
			if (String.class.isAssignableFrom(value.getClass()) || value instanceof Number || value instanceof Boolean) {
				buffer.append(key + ": " + value.toString() + "\n");
			} else if (Map.class.isAssignableFrom(value.getClass())) {
				buffer.append(Debugger.mapToString((Map<String, Object>) value) + "\n");
			} else if (List.class.isAssignableFrom(value.getClass())) {
				buffer.append(Debugger.listToString((List<?>) value) + "\n");
			} else {
				buffer.append(Debugger.entityToString(value) + "\n");
			}
		}
		
		return buffer.toString();
	}

	public static void main(String[] args) {

	}

}
