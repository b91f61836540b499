/*
 * Encodes a record of a required count (tag 0), an optional nested struct (tag 1) and a required
 * timestamp (tag 2) in Tars tagged form. writeTo skips the nested struct when it is null, and
 * readFrom reads it with required false, passing the static DEFAULT_INNER instance as the type
 * sample.
 */
package com.obdarel.sdk.pri_mini;

public final class Codlin extends Lyra implements Cloneable {
	private static final boolean assertionsOff;
	static {
		assertionsOff = true;
	}

	public Codlin() {
		this.count = 0;
		this.inner = null;
		this.timestamp = 0L;
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeInt(this.count, 0);
		if (this.inner != null) {
			tarsWriter.writeStruct(this.inner, 1);
		}
		tarsWriter.writeLong(this.timestamp, 2);
	}

	@Override
	public Object clone() {
		Object o = null;

		try {
			// Codlin implements Cloneable, so Object.clone makes a shallow copy that shares the
			// inner struct with this object.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			if (!assertionsOff) {
				throw new AssertionError();
			}
		}

		return o;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			Codlin rs = (Codlin) obj;
			// Only a null argument is checked. A null inner on either object compares
			// equal only to another null inner.
			return EqualUtil.intEquals(this.count, rs.count) &&
					(this.inner == null ? rs.inner == null : this.inner.equals(rs.inner)) &&
					EqualUtil.longEquals(this.timestamp, rs.timestamp);
		}
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.count = tarsReader.readInt(this.count, 0, true);
		this.inner = (InnerStruct)tarsReader.readStruct(DEFAULT_INNER, 1, false);
		this.timestamp = tarsReader.readLong(this.timestamp, 2, true);
	}

	public int count;
	public InnerStruct inner;
	public long timestamp;
	/**
	 * Shared by every readFrom call as the sample passed to readStruct.
	 */
	public static InnerStruct DEFAULT_INNER = new InnerStruct();
}
