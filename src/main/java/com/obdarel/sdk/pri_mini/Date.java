/*
 * Encodes two optional ints at Tars tags 0 and 1 and an optional list of Cumquat records at tag 2,
 * each omitted on write when zero or null. The static DEFAULT_LIST holds one default Cumquat so
 * the reader knows the element type for tag 2.
 */
package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

public final class Date extends Lyra {
	public Date() {
		this.start = 0;
		this.end = 0;
		this.items = null;
	}

	@Override
	public Lyra newInit() {
		return new Date();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		if (this.start != 0) {
			tarsWriter.writeInt(this.start, 0);
		}

		if (this.end != 0) {
			tarsWriter.writeInt(this.end, 1);
		}

		if (this.items != null) {
			tarsWriter.writeList(this.items, 2);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.start = tarsReader.readInt(this.start, 0, false);
		this.end = tarsReader.readInt(this.end, 1, false);
		this.items = (ArrayList)tarsReader.readValue(DEFAULT_LIST, 2, false);
	}

	public int start;
	public int end;
	public ArrayList<Cumquat> items;

	// sample list that tells the reader the element type
	public static ArrayList<Cumquat> DEFAULT_LIST = new ArrayList<>();
	static {
		DEFAULT_LIST.add(new Cumquat());
	}
}
