/*
 * Encodes a single string as required Tars tag 0; newInit returns a fresh instance whose string is
 * empty.
 */
package com.obdarel.sdk.pri_mini;

public final class Core extends Lyra {
	public Core() {
		this.text = "";
	}

	@Override
	public Lyra newInit() {
		return new Core();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeString(this.text, 0);
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.text = tarsReader.readString(0, true);
	}

	public String text;
}
