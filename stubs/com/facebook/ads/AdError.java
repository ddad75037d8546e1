/*
 * Stand-in for the Audience Network SDK's ad error (an ad service is not rebuilt here). The
 * stand-in ads never fail, so none is ever made.
 */
package com.facebook.ads;

public class AdError {
}
