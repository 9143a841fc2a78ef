/*
 * Lists nine phones for the Best Screen category. Tapping one asks the phone-details web API about
 * that phone and opens PhoneDetails with the returned JSON. onCreate binds the toolbar and the
 * rows and makes the back arrow close the activity. It gives each row a listener that stores a
 * fixed phone name in Name, wraps it as {"phonename": name} and starts a new FetchPhoneDetails
 * task. That task shows a blocking progress dialog and posts the JSON on a background thread. It
 * then maps the HTTP status to the body or a marker string, and back on the UI thread shows an
 * error alert or starts PhoneDetails.
 */
package in.lorralix.lorralix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class BestScreenActivity extends AppCompatActivity {
    private Toolbar BestScreenToolbar;
    /**
     * One clickable row per phone, looked up by layout id in onCreate; each row's listener differs
     * only in the name it sends.
     */
    private LinearLayout IphoneX, SamsungGalaxyNote8, SamsungGalaxyS8P, SamsungGalaxyS8,
            SamsungGalaxyS9P, SamsungGalaxyS9, GooglePixel2XL, LGG6, HTCU11;
    /**
     * Holds the name of the row tapped last; each listener overwrites it just before building the
     * request body, and nothing else reads it.
     */
    private String Name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_screen);

        BestScreenToolbar = findViewById(R.id.BestScreenToolbar);
        IphoneX = findViewById(R.id.IphoneX);
        SamsungGalaxyNote8 = findViewById(R.id.SamsungGalaxyNote8);
        SamsungGalaxyS8P = findViewById(R.id.SamsungGalaxyS8P);
        SamsungGalaxyS8 = findViewById(R.id.SamsungGalaxyS8);
        SamsungGalaxyS9P = findViewById(R.id.SamsungGalaxyS9P);
        SamsungGalaxyS9 = findViewById(R.id.SamsungGalaxyS9);
        GooglePixel2XL = findViewById(R.id.GooglePixel2XL);
        LGG6 = findViewById(R.id.LGG6);
        HTCU11 = findViewById(R.id.HTCU11);

        // Installing the toolbar as the action bar first is what gives the getSupportActionBar
        // calls below an action bar to configure, including the up arrow and the title.
        setSupportActionBar(BestScreenToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Screen");

        // The up arrow simply finishes this activity, so the user returns to whichever screen
        // started it.
        BestScreenToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every row follows this pattern; for this one the posted body is {"phonename":"Apple
        // iPhone X"}.
        IphoneX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Apple iPhone X";
                JSONObject JS = new JSONObject();
                // JSONObject.put only throws for a null key or a non-finite number, so with a
                // constant key and a String value the catch block is not reached.
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new task is built on each tap because an AsyncTask instance may be executed
                // only once; calling execute again on the same instance throws
                // IllegalStateException.
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());

            }
        });

        SamsungGalaxyNote8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy Note 8";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        // The "+" in this name passes through JSONObject unescaped, giving {"phonename":"Samsung
        // Galaxy S8+"}.
        SamsungGalaxyS8P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy S8+";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        SamsungGalaxyS8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy S8";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        SamsungGalaxyS9P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy S9+";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        SamsungGalaxyS9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy S9";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        GooglePixel2XL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Google Pixel 2 XL";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        LGG6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "LG G6";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        HTCU11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "HTC U11";
                JSONObject JS = new JSONObject();
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });
    }
    /**
     * An inner, non-static class, so it can reach BestScreenActivity.this for the dialog, alert
     * and intent; its one input is the JSON body, it publishes no progress, and its result is the
     * string handed to onPostExecute.
     */
    public class FetchPhoneDetails extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String StringToPost;
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Api_Defined api_defined = new Api_Defined();
        /**
         * The endpoint is fixed when the task is constructed, by joining the base mobile address
         * and the phone-details path from Api_Defined.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        /**
         * Replaced by the Response returned from Post_Method in doInBackground.
         */
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();


        /**
         * Runs on the UI thread before doInBackground starts, so the dialog is already up while
         * the request is in flight; making it non-cancelable stops the back key from closing it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BestScreenActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on a worker thread, where the status code decides what reaches onPostExecute: 200
         * passes the body through, other codes below 500 become "NOT_OK", codes from 500 to 599
         * become "Server_Error", and anything from 600 up passes the body through as well.
         */
        @Override
        protected String doInBackground(String... params) {
            StringToPost = params[0]; // getting the string to post
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello"," Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code(); // getting the server response code
            if(ServerResponseCode == HttpURLConnection.HTTP_OK){
                StringFromServer = response.getJson_Response_String();
            }
            else if(ServerResponseCode < 500){
                StringFromServer = "NOT_OK";
            }
            else if(ServerResponseCode < 600 && ServerResponseCode >= 500){
                // Example: a 503 lands here and later produces the "Unable to connect" alert.
                StringFromServer = "Server_Error";
            }
            else{
                // Reached only by codes of 600 or more; their body goes on just as a 200 body
                // would, so onPostExecute opens PhoneDetails with it.
                StringFromServer = response.getJson_Response_String();
            }
            Log.d("Hello","String From Server " + StringFromServer);
            return StringFromServer;
        }

        /**
         * Runs on the UI thread with the value returned by doInBackground.
         */
        @Override
        protected void onPostExecute(String String_Response) {
            super.onPostExecute(String_Response);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // we will get separate string thats why we will separate the cases here
            if(String_Response.equals("NOT_OK")){
                // Only the two exact marker strings count as errors; any other string, including a
                // body from the 600-and-up branch, is treated as phone data.
                AlertDialog.Builder builder = new AlertDialog.Builder(BestScreenActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else if(String_Response.equals("Server_Error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(BestScreenActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else{
                // pass the json string on to the phone details screen
                Intent intent = new Intent(BestScreenActivity.this,PhoneDetails.class);
                // PhoneDetails is handed the string under the extra key "Json", so the key it
                // reads has to be the same.
                intent.putExtra("Json" , String_Response);
                startActivity(intent);
            }

        }
    }

}
