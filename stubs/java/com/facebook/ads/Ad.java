// Stand-in for Facebook Audience Network (com.facebook.ads): an ad, as handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
