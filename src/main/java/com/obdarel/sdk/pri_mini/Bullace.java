/*
 * Serializes a packet record as Tars tagged fields 1 through 10. writeTo emits every field
 * unconditionally, and readFrom reads every tag as required, in the same ascending order. The two
 * string maps are decoded through a shared static sample map, built lazily under the class lock,
 * that tells the reader the key and value types. A failed decode prints the stack trace and a hex
 * dump of the buffer field, then rethrows as an unchecked exception.
 */
package com.obdarel.sdk.pri_mini;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Bullace extends Lyra {
	private static final boolean assertionsOff;
	static {
		assertionsOff = true;
	}

	public Bullace() {
		this.version = (short) 0;
		this.flag = (byte) 0;
		this.sequence = 0;
		this.code = 0;
		this.servant = null;
		this.function = null;
		this.buffer = null;
		this.level = 0;
		this.extras = null;
		this.attributes = null;
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		// Tags run 1 to 10 with no tag 0 and must match readFrom; null strings, buffer or maps are
		// handed to the writer as they are.
		tarsWriter.writeShort(this.version, 1);
		tarsWriter.writeByte(this.flag, 2);
		tarsWriter.writeInt(this.sequence, 3);
		tarsWriter.writeInt(this.code, 4);
		tarsWriter.writeString(this.servant, 5);
		tarsWriter.writeString(this.function, 6);
		tarsWriter.writeBytes(this.buffer, 7);
		tarsWriter.writeInt(this.level, 8);
		tarsWriter.writeMap(this.extras, 9);
		tarsWriter.writeMap(this.attributes, 10);
	}

	@Override
	public boolean equals(Object obj) {
		Bullace rp = (Bullace) obj;
		// The buffer is compared by content with Arrays.equals; the primitives are boxed for
		// Objects.equals, and version widens from short for the int comparison.
		return
				EqualUtil.intEquals(this.version, rp.version) &&
						Objects.equals(this.flag, rp.flag) &&
						Objects.equals(this.sequence, rp.sequence) &&
						Objects.equals(this.code, rp.code) &&
						Objects.equals(this.servant, rp.servant) &&
						Objects.equals(this.function, rp.function) &&
						Arrays.equals(this.buffer, rp.buffer) &&
						Objects.equals(this.level, rp.level) &&
						Objects.equals(this.extras, rp.extras) &&
						Objects.equals(this.attributes, rp.attributes);
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		try {
			this.version = tarsReader.readShort(this.version, 1, true);
			this.flag = tarsReader.readByte(this.flag, 2, true);
			this.sequence = tarsReader.readInt(this.sequence, 3, true);
			this.code = tarsReader.readInt(this.code, 4, true);
			this.servant = tarsReader.readString(5, true);
			this.function = tarsReader.readString(6, true);
			if (DEFAULT_BYTES == null) {
				DEFAULT_BYTES = new byte[]{0};
			}
			this.buffer = tarsReader.readBytes(7, true);
			this.level = tarsReader.readInt(this.level, 8, true);
			// sample map that tells the reader the key and value types
			synchronized (Bullace.class) {
				if (DEFAULT_MAP == null) {
					Map<String, String> map = new HashMap<>();
					map.put("", "");
					DEFAULT_MAP = map;
				}
			}
			this.extras = (Map) tarsReader.readValue(DEFAULT_MAP, 9, true);
			if (DEFAULT_MAP == null) {
				DEFAULT_MAP = new HashMap<>();
				DEFAULT_MAP.put("", "");
			}
			this.attributes = (Map) tarsReader.readValue(DEFAULT_MAP, 10, true);
		} catch (Exception e) {
			// If the failure happens before tag 7 is read, buffer still holds its earlier value,
			// which is null for a fresh object, so the dump then prints null.
			e.printStackTrace();
			// hex dump of the buffer, or null when there is none
			String hex;
			if (buffer != null && buffer.length != 0) {
				char[] chars = new char[buffer.length * 2];
				for (int i = 0; i < buffer.length; i++) {
					byte b = buffer[i];
					// Byte i fills chars[2i] with its high nibble and chars[2i+1] with its low
					// one, so b = 0x3A gives DIGITS[3] then DIGITS[10]. The final & 0xf keeps the
					// index in 0..15 for a negative byte: b = -1 shifts to 0x0FFFFFFF and masks to
					// 15.
					chars[i * 2 + 1] = HexUtil.DIGITS[b & 0xf];
					chars[i * 2] = HexUtil.DIGITS[(byte) (b >>> 4) & 0xf];
				}
				hex = new String(chars);
			} else {
				hex = null;
			}
			System.out.println("RequestPacket decode error " + hex);
			// Wrapping keeps the original exception as the cause while readFrom declares no
			// checked exceptions.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			if (!assertionsOff) {
				throw new AssertionError();
			}
		}

		return o;
	}

	public short version;
	public byte flag;
	public int sequence;
	public int code;
	public String servant;
	public String function;
	public byte[] buffer;
	public int level;
	public Map<String, String> extras;
	public Map<String, String> attributes;

	public static byte[] DEFAULT_BYTES = null;
	public static Map<String, String> DEFAULT_MAP = null;
}
