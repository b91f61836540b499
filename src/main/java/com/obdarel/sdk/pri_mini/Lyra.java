package com.obdarel.sdk.pri_mini;

import java.io.Serializable;

public abstract class Lyra implements Serializable {

	public Lyra() {
	}

	/**
	 * Returns null here. Subclasses that override it return a fresh default instance.
	 */
	public Lyra newInit() {
		return null;
	}

	/**
	 * write this object's fields to the writer
	 * @param tarsWriter target writer
	 */
	public abstract void writeTo(TarsWriter tarsWriter);

	/**
	 * read this object's fields from the reader
	 * @param tarsReader source reader
	 */
	public abstract void readFrom(TarsReader tarsReader);

	@Override
	public String toString() {
		// Every subclass inherits an empty string representation.
		return "";
	}

}
