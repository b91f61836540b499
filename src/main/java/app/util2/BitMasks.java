/*
 * Turns bit indices into a comma-separated string of decimal masks: setBits fills a growable list
 * of 32-bit groups held in longs, and toBitMaskString joins them in order.
 */
package app.util2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public final class BitMasks {

	// Packs each index as a bit into 32-bit groups, one group per list entry.
	public static void setBits(List<Integer> indices, List<Long> bitMasks) {
		for (final int index : indices) {
			// Index 37 lands in group 37/32 = 1 as bit 1<<5 = 32; repeating an index just sets the
			// same bit again.
			final int maskIndex = index / 32;
			final long bitPosition = 1L << (index % 32);
			while (maskIndex >= bitMasks.size()) {
				bitMasks.add(0L);
			}
			final long bitMask = bitMasks.get(maskIndex);
			bitMasks.set(maskIndex, bitMask | bitPosition);
		}
	}

	@SuppressWarnings({"WeakerAccess"})
	public static String toBitMaskString(@NonNull List<Integer> indices) {
		final ArrayList<Long> maskSequence = new ArrayList<>();
		setBits(indices, maskSequence);
		// No indices means no groups, giving "0"; [0, 37] gives "1,32".
		if (maskSequence.isEmpty()) {
			return "0";
		} else {
			final StringBuilder stringRepresentation = new StringBuilder();
			for (int index=0; index<maskSequence.size(); index++) {
				stringRepresentation.append(maskSequence.get(index));
				if (index < maskSequence.size() - 1) {
					stringRepresentation.append(",");
				}
			}
			return stringRepresentation.toString();
		}
	}
}
