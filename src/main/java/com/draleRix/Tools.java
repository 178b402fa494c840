/*
 * Fetches a URL with a blocking GET on the calling thread and returns the body decoded as UTF-8.
 * Any failure returns "", so callers cannot tell an empty body from a failed request.
 */
package com.draleRix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具：GET the url and return its body, or "" when the request fails.
 */
public class Tools {

	public String getUrl(String url, int timeout) {
		StringBuffer result = new StringBuffer();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// The same timeout, in milliseconds, bounds the connect and each read separately.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			// Any status other than 200 returns "" without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String temp;
			// readLine strips line endings, so a body of "a\nb" comes back as "ab".
			while ((temp = br.readLine()) != null) {
				result.append(temp);
			}
			br.close();
		} catch (IOException e) {
			return "";
		}
		return result.toString();
	}
}
