// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): an error with code and message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
