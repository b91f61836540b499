/*
 * Encodes a record whose only required field is code at Tars tag 0; tags 1 to 9 are optional on
 * read. writeTo always emits code and flags, emits the other ints only when nonzero and the
 * references only when non-null, so a field left at its default is absent from the stream. The
 * nested stamp at tag 6 is decoded using the shared DEFAULT_FLAT sample, and newInit returns a
 * freshly defaulted instance.
 */
package com.obdarel.sdk.pri_mini;

public final class Cumquat extends Lyra {
	public Cumquat() {
		this.code = 0;
		this.minorVersion = 0;
		this.majorVersion = 0;
		this.flags = 0;
		this.extra = 0;
		this.blobA = null;
		this.stamp = null;
		this.blobB = null;
		this.index = 0;
		this.message = "";
	}

	@Override
	public Lyra newInit() {
		return new Cumquat();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeInt(this.code, 0);
		if (this.minorVersion != 0) {
			tarsWriter.writeInt(this.minorVersion, 1);
		}

		if (this.majorVersion != 0) {
			tarsWriter.writeInt(this.majorVersion, 2);
		}

		// flags is written even when zero, though readFrom treats tag 3 as optional.
		tarsWriter.writeInt(this.flags, 3);
		if (this.extra != 0) {
			tarsWriter.writeInt(this.extra, 4);
		}

		if (this.blobA != null) {
			tarsWriter.writeBytes(this.blobA, 5);
		}

		if (this.stamp != null) {
			tarsWriter.writeStruct(this.stamp, 6);
		}

		if (this.blobB != null) {
			tarsWriter.writeBytes(this.blobB, 7);
		}

		if (this.index != 0) {
			tarsWriter.writeInt(this.index, 8);
		}

		// message starts as an empty string, so a fresh object still writes tag 9.
		if (this.message != null) {
			tarsWriter.writeString(this.message, 9);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.code = tarsReader.readInt(this.code, 0, true);
		this.minorVersion = tarsReader.readInt(this.minorVersion, 1, false);
		this.majorVersion = tarsReader.readInt(this.majorVersion, 2, false);
		this.flags = tarsReader.readInt(this.flags, 3, false);
		this.extra = tarsReader.readInt(this.extra, 4, false);
		this.blobA = tarsReader.readBytes(5, false);
		this.stamp = (Flat)tarsReader.readStruct(DEFAULT_FLAT, 6, false);
		this.blobB = tarsReader.readBytes(7, false);
		this.index = tarsReader.readInt(this.index, 8, false);
		this.message = tarsReader.readString(9, false);
	}

	public int code;
	public int minorVersion;
	public int majorVersion;
	public int flags;
	public int extra;
	public byte[] blobA;
	public Flat stamp;
	public byte[] blobB;
	public int index;
	public String message;

	public static Flat DEFAULT_FLAT = new Flat();
}
