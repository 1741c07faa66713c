// Stand-in for the AppLovin MAX MaxError (the SDK is not served by any registry).
// Here it is the error handed to the load-failed callbacks: always "no fill".
package com.applovin.mediation;

/**
 * Unlike AppLovin's MaxError, this has no getCode or getMessage; toString alone describes it.
 */
public class MaxError {

    public static final MaxError NO_FILL = new MaxError();

    private MaxError() {
    }

    @Override
    public String toString() {
        return "MaxError{code=204, message=No Fill}";
    }
}
