/*
 * Contract for objects that expose themselves as a map of string names to string values.
 */
package com.obtevex.ubox.support.parameter;

import java.util.Map;

public interface Parameterizable {
	
	Map<String, String> parameterize();

}
