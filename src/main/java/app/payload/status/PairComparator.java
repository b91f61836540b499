/*
 * Comparator for Pair values that defers to PayloadManager.compareUrls for ordering.
 */
package app.payload.status;

import android.util.Pair;

import java.util.Comparator;

public final class PairComparator
		implements Comparator<Pair>
{
	@Override
	public int compare(
			Pair url1,
			Pair url2)
	{
		return PayloadManager.compareUrls(url1, url2);
	}
}
