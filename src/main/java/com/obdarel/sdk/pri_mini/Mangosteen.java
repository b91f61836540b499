/*
 * Encodes a required timestamp, count and list of Marc points at Tars tags 0, 1 and 2. readFrom
 * lazily builds a shared one-element sample list to tell the reader the element type of tag 2;
 * reserved is neither written nor read.
 */
package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

public final class Mangosteen extends Lyra {
	public Mangosteen() {
		this.timestamp = 0L;
		this.count = 0;
		this.points = null;
		this.reserved = 0;
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeLong(this.timestamp, 0);
		tarsWriter.writeInt(this.count, 1);
		tarsWriter.writeList(this.points, 2);
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.timestamp = tarsReader.readLong(this.timestamp, 0, true);
		this.count = tarsReader.readInt(this.count, 1, true);
		// sample list that tells the reader the element type
		synchronized (Mangosteen.class) {
			if (DEFAULT_MARCS == null) {
				ArrayList<Marc> marcs = new ArrayList<>();
				marcs.add(new Marc());
				DEFAULT_MARCS = marcs;
			}
		}

		this.points = (ArrayList)tarsReader.readValue(DEFAULT_MARCS, 2, true);
	}

	public long timestamp;
	public int count;
	public ArrayList<Marc> points;
	public int reserved;
	public static ArrayList<Marc> DEFAULT_MARCS = null;
}
