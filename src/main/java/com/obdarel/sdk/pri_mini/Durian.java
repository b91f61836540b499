/*
 * Encodes an optional nested Dew struct at Tars tag 0 and two optional byte arrays at tags 1 and
 * 2; writeTo skips any null field, and readFrom reads all three with required false, using the
 * shared DEFAULT_DEVICE as the struct sample.
 */
package com.obdarel.sdk.pri_mini;

public final class Durian extends Lyra {
	public Durian() {
		this.device = null;
		this.payloadA = null;
		this.payloadB = null;
	}

	@Override
	public Lyra newInit() {
		return new Durian();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		if (this.device != null) {
			tarsWriter.writeStruct(this.device, 0);
		}

		if (this.payloadA != null) {
			tarsWriter.writeBytes(this.payloadA, 1);
		}

		if (this.payloadB != null) {
			tarsWriter.writeBytes(this.payloadB, 2);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.device = (Dew)tarsReader.readStruct(DEFAULT_DEVICE, 0, false);
		this.payloadA = tarsReader.readBytes(1, false);
		this.payloadB = tarsReader.readBytes(2, false);
	}

	public Dew device;
	public byte[] payloadA;
	public byte[] payloadB;

	public static Dew DEFAULT_DEVICE = new Dew();
}
