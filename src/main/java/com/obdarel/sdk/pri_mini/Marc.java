/*
 * Encodes a point with a required index and x, y floats at Tars tags 0 to 2, plus optional scaleX
 * and scaleY at tags 3 and 4. writeTo omits a scale that equals 0.0F, and readFrom reads it with
 * required false.
 */
package com.obdarel.sdk.pri_mini;

public final class Marc extends Lyra {
	public Marc() {
		this.index = 0;
		this.x = 0.0F;
		this.y = 0.0F;
		this.scaleX = 0.0F;
		this.scaleY = 0.0F;
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeInt(this.index, 0);
		tarsWriter.writeFloat(this.x, 1);
		tarsWriter.writeFloat(this.y, 2);
		if (this.scaleX != 0.0F) {
			tarsWriter.writeFloat(this.scaleX, 3);
		}

		if (this.scaleY != 0.0F) {
			tarsWriter.writeFloat(this.scaleY, 4);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.index = tarsReader.readInt(this.index, 0, true);
		this.x = tarsReader.readFloat(this.x, 1, true);
		this.y = tarsReader.readFloat(this.y, 2, true);
		this.scaleX = tarsReader.readFloat(this.scaleX, 3, false);
		this.scaleY = tarsReader.readFloat(this.scaleY, 4, false);
	}

	public int index;
	public float x;
	public float y;
	public float scaleX;
	public float scaleY;
}
