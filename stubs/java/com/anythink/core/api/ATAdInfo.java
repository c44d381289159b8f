// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: information about a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
}
