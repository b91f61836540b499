/*
 * Encodes type and label as required Tars tags 0 and 1, and size and limit as tags 3 and 4,
 * written only when nonzero. readFrom also reads optional tags 5 and 6 into tag and stamp, which
 * writeTo never emits, so those two do not survive a write and read round trip.
 */
package com.obdarel.sdk.pri_mini;

public final class Cranberry extends Lyra implements Cloneable {
	public Cranberry() {
		this.type = 0;
		this.label = "";
		this.size = 0;
		this.limit = 0;
		this.tag = "";
		this.stamp = 0L;
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeInt(this.type, 0);
		tarsWriter.writeString(this.label, 1);
		if (this.size != 0) {
			tarsWriter.writeInt(this.size, 3);
		}

		if (this.limit != 0) {
			tarsWriter.writeInt(this.limit, 4);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.type = tarsReader.readInt(this.type, 0, true);
		this.label = tarsReader.readString(1, true);
		this.size = tarsReader.readInt(this.size, 3, false);
		this.limit = tarsReader.readInt(this.limit, 4, false);
		this.tag = tarsReader.readString(5, false);
		this.stamp = tarsReader.readLong(this.stamp, 6, false);
	}

	public int type;
	public String label;
	public int size;
	public int limit;
	public String tag;
	public long stamp;
}
