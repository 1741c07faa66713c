// Stand-in for the Pangle SDK's PAGNativeRequest (the SDK is not served by any registry).
// Here it carries nothing.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
