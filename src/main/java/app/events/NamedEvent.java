package app.events;

import androidx.annotation.NonNull;
import h.d_2;

/**
 * The most basic base event class.
 */
@d_2
public interface NamedEvent
{
	/**
	 * Gets the name of the event.
	 *
	 * @return String name of the event.
	 */
	@NonNull String getEventName();
}
