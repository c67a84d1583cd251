/*
 * Sends one POST with a UTF-8 JSON body and returns the whole reply as a single string.
 */
package seldafen.in.thehomewrkapp.utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to a web service and returns the text it answers.
 */
public class JsonParser {
    public String getJSON(String url, String param) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        OutputStream os = connection.getOutputStream();
        // The body has to be written and its stream closed before getInputStream sends the request
        // and waits for the reply.
        os.write(param.getBytes("UTF-8"));
        os.close();

        // On an HTTP error status getInputStream throws, so the caller gets an exception and never
        // sees the error body.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // readLine drops line breaks, so a reply of "[\n{...}]" comes back as "[{...}]".
            sb.append(line);
        }
        reader.close();
        connection.disconnect();
        return sb.toString();
    }
}
