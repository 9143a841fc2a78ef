/*
 * Collects a feedback form with name, email, optional phone, subject and message, validates it on
 * submit, and posts it as JSON to the feedback endpoint from a background task. The task shows a
 * blocking progress dialog and turns the HTTP status into an error marker or the response body.
 * onPostExecute shows an alert for a marker or hands the body to DisplayResponse. DisplayResponse
 * reads the server's "error" flag and either reports failure or clears the form and confirms. The
 * subject field suggests entries from the Feedback string array but accepts any typed text.
 */
package in.lorralix.lorralix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {
    private Toolbar FeedbackToolbar;
    private AppCompatAutoCompleteTextView Subject;
    private EditText Name, Email, Phone, Message;
    private Button Submit;
    private String SName, SEmail, SPhone, SMessage, SSubject;
    private String[] Option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        FeedbackToolbar = (Toolbar) findViewById(R.id.FeedbackToolbar);
        Subject = (AppCompatAutoCompleteTextView) findViewById(R.id.Subject);
        Name = (EditText) findViewById(R.id.Name);
        Email = (EditText) findViewById(R.id.Email);
        Phone = (EditText) findViewById(R.id.Phone);
        Message = (EditText) findViewById(R.id.Message);
        Submit = (Button) findViewById(R.id.Submit);

        setSupportActionBar(FeedbackToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FeedbackToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The drop-down opens as soon as the field gains focus, so the preset subjects appear
        // before the user types anything.
        Subject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Subject.showDropDown();
                }
            }
        });

        // The adapter only supplies suggestions, and the subject check below accepts any non-empty
        // text, listed or not.
        Option = getResources().getStringArray(R.array.Feedback);
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Option);
        Subject.setAdapter(stringArrayAdapter);

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                SName = Name.getText().toString().trim();
                SEmail = Email.getText().toString().trim();
                SPhone = Phone.getText().toString().trim();
                SMessage = Message.getText().toString().trim();
                SSubject = Subject.getText().toString().trim();

                // The checks run in field order and stop at the first failure, so only one error
                // is shown and focus moves to that field.
                if (SName.equals("") || SName.length() == 0) {
                    Name.setError("Enter Name");
                    Name.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(SEmail).matches()) {
                    Email.setError("Invalid Email");
                    Email.requestFocus();
                } else if (SPhone.length()>0 && SPhone.length()<10) {
                    Phone.setError("Invalid Phone");
                    Phone.requestFocus();
                } else if (SSubject.length() == 0 || SSubject.equals("")) {
                    Subject.setError("Enter Subject");
                    Subject.requestFocus();
                } else if (SMessage.length() == 0 || SMessage.equals("")) {
                    Message.setError("Enter Message");
                    Message.requestFocus();
                } else {
                    // Sent only once every check passes, and Phone goes out as an empty string
                    // when left blank.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Name", SName);
                        jsonObject.put("Email", SEmail);
                        jsonObject.put("Phone", SPhone);
                        jsonObject.put("Subject", SSubject);
                        jsonObject.put("Message", SMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new SendFeedback().execute(jsonObject.toString());
                }
            }
        });
    }

    public class SendFeedback extends AsyncTask<String, String, String> {
        Api_Defined api_defined = new Api_Defined();
        String StringToPost;
        /**
         * The URL is the feedback path from Api_Defined alone, not joined to a base address.
         */
        String URL_Api = api_defined.getFeedback_Api();
        int ServerResponseCode;
        String StringFromServer = "LOL";
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog blocks repeated taps on Submit until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(FeedbackActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringToPost = strings[0];
            // Logs the whole form payload, including email and phone, under the "Hello" tag.
            Log.d("Hello", "Sending : " + StringToPost);
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Same status mapping: 404 becomes "NOT_OK", 503 becomes "Server_Error", and 200 or a
            // code of 600 or more passes the body through.
            if (ServerResponseCode != HttpURLConnection.HTTP_OK && ServerResponseCode < 500) {
                StringFromServer = "NOT_OK";
            } else if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                StringFromServer = "Server_Error";
            } else {
                StringFromServer = response.getJson_Response_String();
            }
            Log.d("Hello", "String From Server " + StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String JsonString) {
            super.onPostExecute(JsonString);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // Errors are recognised only by these exact marker strings returned from
            // doInBackground.
            if (JsonString.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (JsonString.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                // Only a passed-through body reaches DisplayResponse, which decides success from
                // its JSON.
                DisplayResponse(JsonString);
            }
        }
    }

    /**
     * Counts as success only when the body parses as a JSON object whose "error" value reads as
     * boolean false.
     */
    private void DisplayResponse(String response) {
        // Starts as true, so an unparseable body or a missing or non-boolean "error" value leaves
        // it true and shows the failure toast.
        boolean error = true;
        try {
            JSONObject jsonObject = new JSONObject(response);
            error = jsonObject.getBoolean("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (error) {
            Toast.makeText(this, "Fail to add your feedback please try again after sometime. If problem remain same Please Contact us via Social Media link"
                    , Toast.LENGTH_SHORT).show();
        } else {
            // Fields are cleared only on success, so after a failure the user's input stays in
            // place for a retry.
            Name.setText("");
            Email.setText("");
            Phone.setText("");
            Subject.setText("");
            Message.setText("");
            Toast.makeText(this, "Feedback Sent Successfully. Thank you for your Feedback", Toast.LENGTH_SHORT).show();
        }
    }
}
