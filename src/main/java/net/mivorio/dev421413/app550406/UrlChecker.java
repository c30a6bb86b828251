/*
 * Checks whether a URL answers a HEAD request with HTTP 200, and reports false for null or empty
 * input and for any other response code.
 */
package net.mivorio.dev421413.app550406;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class UrlChecker
{
    static boolean checkedOk = false;
    static boolean checking = false;

    public static boolean isUrlReachable(final String urlString)
    {
        if (urlString == null || urlString.length() <= 0) {
            return false;
        }
        try {
            HttpURLConnection urlConn;
            URL url;
            // A string the URI parser rejects throws URISyntaxException, which is caught below and
            // gives false.
            final URI uri = new URI(urlString);
            url = uri.toURL();
            urlConn = (HttpURLConnection) url.openConnection();
            int responseCode;

            try {
                // HEAD fetches only the status line and headers, not the body; disconnect in
                // finally releases the connection even when getResponseCode throws.
                urlConn.setRequestMethod("HEAD");
                responseCode = urlConn.getResponseCode();
            }
            finally {
                urlConn.disconnect();
            }
            // Only 200 counts, so a 204 or a 301 that is not followed gives false.
            return responseCode == HttpURLConnection.HTTP_OK;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
