// Stand-in for the ad service's SDK, which is not rebuilt here: it fetches and shows no ads.
package com.facebook.ads;

public interface Ad {
}
