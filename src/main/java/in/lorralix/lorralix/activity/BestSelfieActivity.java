/*
 * Shows nine phones under the Best Selfie heading and, on a tap, fetches that phone's details from
 * the web API before opening PhoneDetails. onCreate finds the toolbar and rows, turns the back
 * arrow into finish(), and attaches a listener to each row. Each listener writes a fixed name into
 * Name, builds {"phonename": name} and runs a fresh FetchPhoneDetails task. The task blocks the
 * screen with a progress dialog and sends the POST off the UI thread. It reduces the HTTP status
 * to the body or a marker string, then either shows an alert or starts PhoneDetails with the JSON.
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

public class BestSelfieActivity extends AppCompatActivity {
    private Toolbar BestSelfieToolbar;
    /**
     * The nine tappable rows bound in onCreate; the only difference between their listeners is the
     * phone name placed in the request.
     */
    private LinearLayout OppoF3Plus, VivoV5Plus, VivoV5, OppoF1Plus, OppoF1S, GooglePixel2Selfie,
            SamsungGalaxyS9PSelfie, SamsungGalaxyS8PSelfie, IphoneXSelfie;
    /**
     * Last tapped phone name, set by a row listener immediately before that listener serializes
     * it; no other code reads it.
     */
    private String Name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_selfie);

        BestSelfieToolbar = findViewById(R.id.BestSelfieToolbar);
        OppoF3Plus = findViewById(R.id.OppoF3Plus);
        VivoV5Plus = findViewById(R.id.VivoV5Plus);
        VivoV5 = findViewById(R.id.VivoV5);
        OppoF1Plus = findViewById(R.id.OppoF1Plus);
        OppoF1S = findViewById(R.id.OppoF1S);
        GooglePixel2Selfie = findViewById(R.id.GooglePixel2Selfie);
        SamsungGalaxyS9PSelfie = findViewById(R.id.SamsungGalaxyS9PSelfie);
        SamsungGalaxyS8PSelfie = findViewById(R.id.SamsungGalaxyS8PSelfie);
        IphoneXSelfie = findViewById(R.id.IphoneXSelfie);

        // The toolbar has to become the support action bar before the calls below can set its up
        // arrow and title through getSupportActionBar.
        setSupportActionBar(BestSelfieToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Selfie");

        // Tapping the up arrow ends this activity, returning to the screen that launched it.
        BestSelfieToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Same pattern for every row; here the posted body is {"phonename":"Oppo F3 Plus"}.
        OppoF3Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Oppo F3 Plus";
                JSONObject JS = new JSONObject();
                // put throws JSONException only for a null name or a non-finite number, neither
                // possible with this constant key and String value.
                try {
                    JS.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each tap needs its own task object, since an AsyncTask can run once and a second
                // execute on it throws IllegalStateException.
                FetchPhoneDetails fetchPhoneDetails = new FetchPhoneDetails();
                fetchPhoneDetails.execute(JS.toString());
            }
        });

        VivoV5Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is sent exactly as written, lower-case "vivo" included, giving
                // {"phonename":"vivo V5 Plus"}.
                Name = "vivo V5 Plus";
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

        VivoV5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "vivo V5";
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

        OppoF1Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Oppo F1 Plus";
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

        OppoF1S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Oppo F1s";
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

        GooglePixel2Selfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row posts {"phonename":"Google Pixel 2 XL"}.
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

        SamsungGalaxyS9PSelfie.setOnClickListener(new View.OnClickListener() {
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

        SamsungGalaxyS8PSelfie.setOnClickListener(new View.OnClickListener() {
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

        IphoneXSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Apple iPhone X";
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
     * Non-static inner class, which lets it use BestSelfieActivity.this as the context for its
     * dialog, alert and intent; it takes the JSON body as its single parameter, publishes no
     * progress, and returns a string to onPostExecute.
     */
    public class FetchPhoneDetails extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String StringToPost;
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Api_Defined api_defined = new Api_Defined();
        /**
         * Built once per task at construction time by appending the phone-details path to the base
         * mobile address, both taken from Api_Defined.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        /**
         * Overwritten by the Response that Post_Method returns in doInBackground.
         */
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();


        /**
         * Runs on the UI thread ahead of the background work, so the dialog covers the request;
         * setCancelable(false) keeps the back key from dismissing it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BestSelfieActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Executes on a background thread and turns the status into one string: 200 gives the
         * body, any other code under 500 gives "NOT_OK", 500 through 599 gives "Server_Error", and
         * 600 or above gives the body again.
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
                StringFromServer = "Server_Error";
            }
            else{
                StringFromServer = response.getJson_Response_String();
            }
            Log.d("Hello","String From Server " + StringFromServer);
            return StringFromServer;
        }

        /**
         * Called on the UI thread with whatever doInBackground returned.
         */
        @Override
        protected void onPostExecute(String String_Response) {
            super.onPostExecute(String_Response);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // we will get separate string thats why we will separate the cases here
            if(String_Response.equals("NOT_OK")){
                AlertDialog.Builder builder = new AlertDialog.Builder(BestSelfieActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else if(String_Response.equals("Server_Error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(BestSelfieActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else{
                // pass the json string on to the phone details screen
                Intent intent = new Intent(BestSelfieActivity.this,PhoneDetails.class);
                // The JSON string travels as the extra named "Json", which the receiving screen
                // has to read under that same key.
                intent.putExtra("Json" , String_Response);
                startActivity(intent);
            }

        }
    }
}
