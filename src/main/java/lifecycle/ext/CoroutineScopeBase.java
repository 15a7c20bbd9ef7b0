/*
 * Abstract CoroutineScope that adds nothing; subclasses supply getCoroutineContext.
 */
package lifecycle.ext;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineScopeBase implements CoroutineScope {
}
