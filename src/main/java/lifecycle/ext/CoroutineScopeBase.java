package lifecycle.ext;

import app.timeout.m0_2;

/**
 * Common return type of the lifecycle scope lookups.
 */
public abstract class CoroutineScopeBase implements m0_2 {
}
