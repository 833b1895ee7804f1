/*
 * Mutable pair of strings, key and value, exposed both as public fields and through plain getters
 * and setters.
 */
package app.data.model;

public class KeyValue {
	public String key;
	public String value;

	/* 下面是set和get方法 */
	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
