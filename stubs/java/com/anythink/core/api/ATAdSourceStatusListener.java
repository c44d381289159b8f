// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: ad source status events (none are sent).
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
