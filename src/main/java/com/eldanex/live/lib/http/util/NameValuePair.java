/*
 * An immutable query parameter whose name is required and whose value may be null. Equality and
 * hashing cover both fields. A null value is printed as the bare name.
 */
package com.eldanex.live.lib.http.util;

import java.io.Serializable;

/**
 * 名值对。
 */
public class NameValuePair implements NameValue, Serializable, Cloneable {
	private final String name;
	private final String value;

	public NameValuePair(final String name, final String value) {
		super();
		// The name must not be null, because toString, equals and hashCode use it without a null
		// check. A null value means a parameter with no "=" part.
		this.name = Args.checkNotNull(name, "Name");
		this.value = value;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		String result;
		// With a null value the text is the name alone, e.g. "flag"; otherwise it is name=value,
		// e.g. "a=1".
		if (value == null) {
			result = name;
		} else {
			int len = name.length() + 1 + value.length();
			final StringBuilder buffer = new StringBuilder(len);
			buffer.append(name);
			buffer.append("=");
			buffer.append(value);
			result = buffer.toString();
		}

		return result;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object instanceof NameValue) {
			NameValuePair that = (NameValuePair) object;
			return this.name.equals(that.name)
					&& HashUtil.safeEquals(this.value, that.value);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Starts from 17 and folds in the name and then the value, so equal pairs give equal
		// hashes and a null value counts as 0.
		int hash = 17;
		hash = HashUtil.hashCombine(hash, name);
		hash = HashUtil.hashCombine(hash, value);
		return hash;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
