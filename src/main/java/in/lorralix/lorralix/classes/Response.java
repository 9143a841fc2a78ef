/*
 * Carries what HttpRequest.Post_Method read: the reply body as one string and the HTTP status.
 * Fields left unset stay at null and 0, which is exactly what a failed request returns.
 */
package in.lorralix.lorralix.classes;

public class Response {

    String Json_Response_String;
    int Response_Code;

    public String getJson_Response_String() {
        return Json_Response_String;
    }

    public void setJson_Response_String(String json_Response_String) {
        Json_Response_String = json_Response_String;
    }

    public int getResponse_Code() {
        return Response_Code;
    }

    public void setResponse_Code(int response_Code) {
        Response_Code = response_Code;
    }
}
