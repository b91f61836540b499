/*
 * Encodes an optional long timestamp at Tars tag 0, written only when nonzero, and an optional
 * label at tag 1, written only when non-null; both are read with required false.
 */
package com.obdarel.sdk.pri_mini;

public final class Flat extends Lyra {
	public Flat() {
		this.timestamp = 0L;
		this.label = "";
	}

	@Override
	public Lyra newInit() {
		return new Flat();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		if (this.timestamp != 0L) {
			tarsWriter.writeLong(this.timestamp, 0);
		}

		if (this.label != null) {
			tarsWriter.writeString(this.label, 1);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.timestamp = tarsReader.readLong(this.timestamp, 0, false);
		this.label = tarsReader.readString(1, false);
	}

	public long timestamp;
	public String label;
}
