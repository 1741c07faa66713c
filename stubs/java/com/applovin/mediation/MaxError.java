// Stand-in for the AppLovin MAX MaxError (the SDK is not served by any registry).
// Here it is only the type of the error handed to the load-failed callbacks.
package com.applovin.mediation;

public interface MaxError {
}
