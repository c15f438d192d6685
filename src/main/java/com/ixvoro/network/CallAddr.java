/*
 * Runs one HTTP POST off the main thread and hands the response body back to a callback. The
 * constructor stores the target address, optional form parameters, a request type tag and the
 * listener. doInBackground sends the request through the shared client from HttpClientFactory.
 * onPostExecute then delivers the tag and the body to the listener on the UI thread, or null in
 * place of the body after any failure.
 */
package com.ixvoro.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.utils.Constants;

import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CallAddr extends AsyncTask<String, String, String> {

  Context mContext;
  String uriAddr;
  List<NameValuePair> postParameters;
  /**
   * Passed back unchanged with the result, so one listener can tell several requests apart.
   */
  Constants.SERVICE_TYPE mType;
  OnWebServiceResult webServiceResult;
  boolean showProcessing;
  NetworkStatus status;

  public CallAddr(Context context, String uriAddr, List<NameValuePair> postParameter, Constants.SERVICE_TYPE type, OnWebServiceResult webResultInterface) {
    this.mContext = context;
    this.uriAddr = uriAddr;
    this.mType = type;
    this.postParameters = postParameter;
    this.webServiceResult = webResultInterface;
    this.status = new NetworkStatus(mContext);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

  }

  @Override
  protected String doInBackground(String... params) {
    // Stays null when any step throws, so the listener receives null rather than an exception.
    String output = null;
    try {
      // default http client
      DefaultHttpClient httpclient = HttpClientFactory.getThreadSafeClient();
      //create http post obj
      HttpPost httppost = new HttpPost(new URI(uriAddr));
      // With null parameters the POST is sent with no body.
      if (postParameters != null)
        httppost.setEntity(new UrlEncodedFormEntity(postParameters));
      // Execute HTTP Post Request
      HttpResponse response = httpclient.execute(httppost);
      HttpEntity entity = response.getEntity();
      output = EntityUtils.toString(entity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return output;
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
    webServiceResult.getWebResult(mType, result);
  }

}
