// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: app download events (none are sent).
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
