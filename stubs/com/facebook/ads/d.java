/*
 * Stand-in for the Audience Network SDK's ad listener (an ad service is not rebuilt here):
 * a(ad, error) when a load fails, a(ad) when it loads, b(ad) on a click, c(ad) on an impression.
 */
package com.facebook.ads;

public interface d {

    void a(a_2 ad, c error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);
}
