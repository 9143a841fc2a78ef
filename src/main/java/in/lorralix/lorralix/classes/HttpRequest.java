/*
 * Sends a POST with a prepared body to an address and returns the reply as a Response holding the
 * body text and the HTTP status. The body is written first, then the whole reply is read, and the
 * status is stored only after that.
 */
package in.lorralix.lorralix.classes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequest {

    Response response;
    StringBuilder sb;
    /**
     * Each call replaces the shared response and sb fields. On a bad address or any I/O failure
     * the stack trace is printed and the Response comes back with a null body and code 0.
     */
    public Response Post_Method(String Data,String URL_Address){

        sb = new StringBuilder();
        response = new Response();


        try {
            URL url = new URL(URL_Address);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            // Both timeouts are 10000 ms, so a stalled connect or read fails after 10 seconds.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);


            OutputStreamWriter osw = new OutputStreamWriter(httpURLConnection.getOutputStream());
            osw.write(Data);
            osw.flush();
            osw.close();


            // For a status of 400 or more, getInputStream throws an IOException, so error replies
            // go to the catch and their body is never read.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            InputStreamReader inputStreamReader = new InputStreamReader(bufferedInputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = reader.readLine();

            // readLine strips line endings, so a reply of several lines is joined with no
            // separators.
            while(line!=null){
                sb.append(line);
                line = reader.readLine();
            }

            int Response_code = httpURLConnection.getResponseCode();
            response.setJson_Response_String(sb.toString());
            response.setResponse_Code(Response_code);

            reader.close();
            httpURLConnection.disconnect();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }




        return response;
    }
}
