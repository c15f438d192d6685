/*
 * Callback that hands its implementer a result string with the SERVICE_TYPE it belongs to.
 */
package com.ixvoro.interfaces;

import com.ixvoro.utils.Constants;

public interface OnWebServiceResult {

	public void getWebResult(Constants.SERVICE_TYPE serviceType, String result);

}
