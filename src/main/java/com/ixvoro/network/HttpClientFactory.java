/*
 * Lazily builds one process-wide HTTP client backed by a thread-safe connection manager and
 * returns that same instance on every later call; the method is synchronized so concurrent first
 * calls cannot build two clients.
 */
package com.ixvoro.network;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {
    // variables
    private static DefaultHttpClient client;

    /**
     * Ensures we return single instance whenever calling else creates new instance
     */
    public static synchronized DefaultHttpClient getThreadSafeClient() {
        if (null != client)
            return client;
        // create new object
        client = new DefaultHttpClient();
        // The first client only supplies default parameters and a scheme registry for the pooled
        // replacement.
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                mgr.getSchemeRegistry()), params);

        return client;
    }
}
