package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

/**
 * The most basic base event class.
 */
@AnyThread
public interface NamedEvent
{
	/**
	 * Gets the name of the event.
	 *
	 * @return String name of the event.
	 */
	@NonNull String getEventName();
}
