// Stand-in for the SDM web service's request parameter: a name and a value.
package com.lanvebex.sdmwebservices.types;

public class Parameter {
	public final String name, value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
