/*
 * Marker subtype of CancellationException with no state of its own.
 */
package lifecycle.ext;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
}
