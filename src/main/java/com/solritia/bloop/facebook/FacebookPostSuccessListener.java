/*
 * Declares a single no-argument callback, onFacebookPostSuccess, for implementers.
 */
package com.solritia.bloop.facebook;

public interface FacebookPostSuccessListener 
{
	  public void onFacebookPostSuccess();
}
