/*
 * Encodes an optional title at Tars tag 0 and an optional count at tag 1; writeTo omits a null
 * title and a zero count, and readFrom reads both with required false.
 */
package com.obdarel.sdk.pri_mini;

public final class Damson extends Lyra {
	public Damson() {
		this.title = "";
		this.count = 0;
	}

	@Override
	public Lyra newInit() {
		return new Damson();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		if (this.title != null) {
			tarsWriter.writeString(this.title, 0);
		}

		if (this.count != 0) {
			tarsWriter.writeInt(this.count, 1);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.title = tarsReader.readString(0, false);
		this.count = tarsReader.readInt(this.count, 1, false);
	}

	public String title;
	public int count;
}
