/*
 * Static helpers for an Android app that read streams into text, check network types, download
 * files over HTTP, fetch a URL as text, and read typed values from JSON objects. The connection
 * checks build on checkConnection(context, type): checkConnectionFree groups wifi and ethernet,
 * checkConnectionPay groups mobile and WiMAX, and checkConnectionAllow adds a stored user
 * preference. getResource turns its reply into text through streamToString. The JSON getters map
 * missing or null fields to null, zero or a given default.
 */
package com.dratebex.fourinone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static String streamToString(InputStream is) throws IOException {

        BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));

        StringBuilder sb = new StringBuilder();

        int b;
        try {
            // Reads one char at a time until read returns -1 at end of stream; the BufferedReader
            // keeps each call from reaching the raw stream.
            while ((b = bf.read()) != -1)
                sb.append((char) b);
        } finally {
            // Closing the reader also closes the caller's stream, so it cannot be reused
            // afterwards.
            bf.close();
        }


        return sb.toString();

    }

    public static boolean checkConnectionAllow(Context context) {
        // A wifi or ethernet link is enough on its own; a mobile or WiMAX link counts only when
        // the ALLOW_DOWNLOAD_MOBILE preference is true, which defaults to false when never set.
        return checkConnectionFree(context) || (ApplicationVariable.preferences.getBoolean(ApplicationVariable.ALLOW_DOWNLOAD_MOBILE, false) && checkConnectionPay(context));
    }

    public static boolean checkConnection(Context context) {
        return checkConnectionFree(context) || checkConnectionPay(context);
    }

    public static boolean checkConnectionFree(Context context) {
        return checkConnection(context, ConnectivityManager.TYPE_WIFI) || checkConnection(context, ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean checkConnectionPay(Context context) {
        return checkConnection(context, ConnectivityManager.TYPE_MOBILE) || checkConnection(context, ConnectivityManager.TYPE_WIMAX);
    }

    public static boolean checkConnection(Context context, int networkType) {
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = connManager.getNetworkInfo(networkType);
        // getNetworkInfo gives null when the device has no network of that type, so that case
        // counts as not connected.
        return ni != null && ni.isConnected();
    }

    public static boolean getFile(String downloadUrl, File targetFile) {
        try {
            // The old target is deleted before any download starts, so a failed download leaves no
            // file at that path.
            if (targetFile.exists())
                targetFile.delete();

            // Data is written to a sibling ".part" file and renamed only after the copy loop ends,
            // so a partial download never sits under the target name; for example, x.zip is
            // downloaded as x.zip.part.
            File downloadFile = new File(targetFile.getPath() + ".part");
            if (downloadFile.exists())
                downloadFile.delete();

            URL url = new URL(downloadUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so a 3xx reply fails the 200 check below and returns
            // false.
            connection.setInstanceFollowRedirects(false);

            connection.connect();


            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (BufferedInputStream in = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(downloadFile)) {

                    byte data[] = new byte[1024];

                    int count;
                    while ((count = in.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                } finally {
                    connection.disconnect();
                }

                downloadFile.renameTo(targetFile);
                return true;
            }
            connection.disconnect();
            return false;
        } catch (Exception e) {
            // A reply other than 200, or an exception, makes getFile return false.
            e.printStackTrace();
            return false;
        }
    }

    public static String getString(Object o, String dflt) {
        // Because isNull also matches the texts null and "null", such values give dflt rather than
        // their string form.
        return (!isNull(o) ? o.toString() : dflt);
    }

    public static JSONArray getArray(Object o) {
        // A non-null value that is not a JSONArray makes the cast throw ClassCastException.
        return o == null ? null : (JSONArray) o;
    }

    public static String getString(JSONObject jObject, String propertie) throws JSONException {
        // An empty string is treated like a missing or JSON null field and also gives null.
        return (!jObject.isNull(propertie) && !jObject.getString(propertie).isEmpty() ? jObject.getString(propertie) : null);

    }

    public static Long getLong(JSONObject jObject, String propertie) throws JSONException {
        return (jObject.isNull(propertie) ? null : jObject.getLong(propertie));

    }

    public static Long getLong(Object value, Long defaultValue) {
        // Long.valueOf parses the value's text, so "42" gives 42 while "12a" throws
        // NumberFormatException.
        return (isNull(value) ? defaultValue : Long.valueOf(value.toString()));

    }

    public static Integer getInteger(JSONObject jObject, String propertie) throws JSONException {
        return (jObject.isNull(propertie) ? null : jObject.getInt(propertie));
    }

    public static int getInt(JSONObject jObject, String propertie) throws JSONException {
        // A missing or null field gives 0, which cannot be told apart from a stored 0; getInteger
        // returns null instead.
        return (jObject.isNull(propertie) ? 0 : jObject.getInt(propertie));
    }

    public static Integer getInt(JSONObject jObject, String propertie, Integer defaultValue) throws JSONException {
        return (jObject.isNull(propertie) ? defaultValue : Integer.valueOf(jObject.getInt(propertie)));
    }

    public static boolean isNull(Object o) {
        // JSONObject.NULL prints as null, so it matches here too.
        return (o == null || "\"null\"".equals(o.toString()) || "null".equals(o.toString()));
    }

    public static Boolean getBoolean(JSONObject jObject, String propertie) throws JSONException {
        return (jObject.isNull(propertie) ? null : jObject.getBoolean(propertie));

    }

    public static Boolean getBoolean(JSONObject jObject, String propertie, Boolean defaultValue) throws JSONException {
        return (jObject.isNull(propertie) ? defaultValue : jObject.getBoolean(propertie));

    }

    public static String getResource(String url) {

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // Times are in milliseconds: 20 seconds to read and 30 seconds to connect.
            urlConnection.setReadTimeout(20000);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            // For an error status of 400 or more, getInputStream throws IOException, which the
            // catch below turns into null.
            return streamToString(urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void close(InputStream is) {
        try {
            if (is != null)
                is.close();
        } catch (IOException e) {
            // A failed close is only logged and never reaches the caller.
            e.printStackTrace();
        }
    }
}
