/*
 * Encodes a record with required ints platform and mode at Tars tags 0 and 1, followed by optional
 * tags 2 to 9. writeTo always emits the two required ints but skips any string that is null and
 * any number that is zero, and readFrom reads those tags with required false. Strings start as
 * empty rather than null, so a fresh object still writes tags 2, 3, 4 and 9.
 */
package com.obdarel.sdk.pri_mini;

public final class Ginkgo extends Lyra {
	public Ginkgo() {
		// platform is the only field with a nonzero default, and since tag 0 is always written it
		// appears in every encoded record.
		this.platform = 2;
		this.mode = 0;
		this.appId = "";
		this.appVersion = "";
		this.channel = "";
		this.network = 0;
		this.model = 0;
		this.sessionId = 0L;
		this.priority = 0;
		this.locale = "";
	}

	@Override
	public Lyra newInit() {
		return new Ginkgo();
	}

	@Override
	public void writeTo(TarsWriter tarsWriter) {
		tarsWriter.writeInt(this.platform, 0);
		tarsWriter.writeInt(this.mode, 1);
		if (this.appId != null) {
			tarsWriter.writeString(this.appId, 2);
		}

		if (this.appVersion != null) {
			tarsWriter.writeString(this.appVersion, 3);
		}

		if (this.channel != null) {
			tarsWriter.writeString(this.channel, 4);
		}

		if (this.network != 0) {
			tarsWriter.writeInt(this.network, 5);
		}

		if (this.model != 0) {
			tarsWriter.writeInt(this.model, 6);
		}

		if (this.sessionId != 0L) {
			tarsWriter.writeLong(this.sessionId, 7);
		}

		if (this.priority != 0) {
			tarsWriter.writeInt(this.priority, 8);
		}

		if (this.locale != null) {
			tarsWriter.writeString(this.locale, 9);
		}
	}

	@Override
	public void readFrom(TarsReader tarsReader) {
		this.platform = tarsReader.readInt(this.platform, 0, true);
		this.mode = tarsReader.readInt(this.mode, 1, true);
		this.appId = tarsReader.readString(2, false);
		this.appVersion = tarsReader.readString(3, false);
		this.channel = tarsReader.readString(4, false);
		this.network = tarsReader.readInt(this.network, 5, false);
		this.model = tarsReader.readInt(this.model, 6, false);
		this.sessionId = tarsReader.readLong(this.sessionId, 7, false);
		this.priority = tarsReader.readInt(this.priority, 8, false);
		this.locale = tarsReader.readString(9, false);
	}

	public int platform;
	public int mode;
	public String appId;
	public String appVersion;
	public String channel;
	public int network;
	public int model;
	public long sessionId;
	public int priority;
	public String locale;
}
