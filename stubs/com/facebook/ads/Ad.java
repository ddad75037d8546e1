/*
 * Stand-in for the Audience Network SDK's ad type (an ad service is not rebuilt here): what a
 * native ad listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
