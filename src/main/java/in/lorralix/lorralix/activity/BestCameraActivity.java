/*
 * Shows a screen of tappable phone tiles and fetches details for the one tapped. Each tile's
 * listener builds a JSON body holding that phone's name under "phonename" and starts a new
 * FetchPhoneDetails task. The task shows a blocking progress dialog, posts the body off the UI
 * thread and turns the HTTP status into either the reply body or an error marker string. Back on
 * the UI thread it shows an alert for a marker, or otherwise opens PhoneDetails with the reply.
 * The toolbar's back arrow simply closes the screen.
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

/**
 * Every tile follows the same pattern, so adding a phone means a layout id, a field bound in
 * onCreate and a listener that differs only in the name string.
 */
public class BestCameraActivity extends AppCompatActivity {


    private Toolbar BestCameraToolbar;
    private LinearLayout SamsungGalaxyS9PCamera;
    private LinearLayout GooglePixel2XLCamera, SamsungGalaxyNote8Camera, IphoneXCamera, SamsungGalaxyS8PCamera, Iphone8, SamsungGalaxyS9Camera, GooglePixel2Camera, SamsungGalaxyS8Camera;
    /**
     * Holds the name of the most recently tapped phone; each handler writes it just before reading
     * it, so nothing carries over between taps.
     */
    private String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the listener setup fails.
        setContentView(R.layout.activity_best_camera);


        BestCameraToolbar = (Toolbar) findViewById(R.id.BestCameraToolbar);
        SamsungGalaxyS9PCamera = (LinearLayout) findViewById(R.id.SamsungGalaxyS9PCamera);
        GooglePixel2XLCamera = (LinearLayout) findViewById(R.id.GooglePixel2XLCamera);
        SamsungGalaxyNote8Camera = (LinearLayout) findViewById(R.id.SamsungGalaxyNote8Camera);
        IphoneXCamera = (LinearLayout) findViewById(R.id.IphoneXCamera);
        SamsungGalaxyS8PCamera = (LinearLayout) findViewById(R.id.SamsungGalaxyS8PCamera);
        Iphone8 = (LinearLayout) findViewById(R.id.Iphone8);
        SamsungGalaxyS9Camera = (LinearLayout) findViewById(R.id.SamsungGalaxyS9Camera);
        GooglePixel2Camera = (LinearLayout) findViewById(R.id.GooglePixel2Camera);
        SamsungGalaxyS8Camera = (LinearLayout) findViewById(R.id.SamsungGalaxyS8Camera);


        setSupportActionBar(BestCameraToolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar on the previous
        // line, so these calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Camera");
        BestCameraToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing the activity returns the user to whatever screen started it.
                finish();
            }
        });


        //Samsung Galaxy S9+

        SamsungGalaxyS9PCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This exact string is sent to the server as the phone name, so its spelling
                // decides what the request asks for.
                Name = "Samsung Galaxy S9+";

                JSONObject jsonObject = new JSONObject();

                // put with a non-null key and a String value does not throw, so the catch is not
                // reached here; if it were, the task would still run with the partly filled
                // object.
                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A fresh task is needed on every tap because an AsyncTask instance can execute
                // only once; the body sent looks like {"phonename":"<name>"}.
                new FetchPhoneDetails().execute(jsonObject.toString());

            }

        });

        //Google pixel 2 XL

        GooglePixel2XLCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as the tile above; only the name string differs.
                Name = "Google Pixel 2 XL";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Samsung Galaxy Note 8

        SamsungGalaxyNote8Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Samsung Galaxy Note 8";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Iphone X

        IphoneXCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Apple iPhone X";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Samsung Galaxy S8+

        SamsungGalaxyS8PCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Samsung Galaxy S8+";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Iphone 8

        Iphone8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Apple iPhone 8";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Samsung S9

        SamsungGalaxyS9Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Samsung Galaxy S9";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Google pixel 2

        GooglePixel2Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Google Pixel 2";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        //Samsung Galaxy S8

        SamsungGalaxyS8Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Samsung Galaxy S8";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("phonename", Name);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });
    }

    /**
     * Inner (non-static) class, so it can use the activity as the context for dialogs and intents;
     * one instance serves one request.
     */
    public class FetchPhoneDetails extends AsyncTask<String, String, String> {

        Api_Defined api_defined = new Api_Defined();
        /**
         * The endpoint is built by concatenating the base address and the details path from
         * Api_Defined, once per task instance.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        /**
         * The initial value is always replaced in doInBackground, because every branch there
         * assigns this field before it is returned.
         */
        String StringFromServer = "LOL", StringToPost;
        ProgressDialog progressDialog;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // onPreExecute runs on the UI thread before doInBackground starts; making the dialog
            // non-cancelable keeps the back button from hiding it and blocks further taps while
            // the request is pending.
            progressDialog = new ProgressDialog(BestCameraActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Only the first argument is read; every caller passes exactly one JSON string.
            StringToPost = strings[0];

            // The network call runs here on a background thread; Android rejects network access on
            // the main thread.
            response = httpRequest.Post_Method(StringToPost, URL_Api);

            Log.d("Hello", " Response " + response.getJson_Response_String());

            ServerResponseCode = response.getResponse_Code();

            // A 200 keeps the body, for example 503 becomes "Server_Error", and a non-200 code
            // below 500 such as 404 becomes "NOT_OK".
            if (ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500) {

                if (ServerResponseCode >= 500 && ServerResponseCode < 600) {

                    StringFromServer = "Server_Error";

                } else {

                    StringFromServer = response.getJson_Response_String();

                }

            } else {

                StringFromServer = "NOT_OK";
            }

            Log.d("Hello", "String From Server " + StringFromServer);

            // The returned string is delivered to onPostExecute on the UI thread.
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;

            // The progress dialog is dismissed before any alert or new screen so it does not stay
            // over them.
            progressDialog.dismiss();

            if (s.equals("NOT_OK")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BestCameraActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                // A null listener means tapping Ok just closes the alert.
                builder.setPositiveButton("Ok", null);
                builder.create().show();

            } else if (s.equals("Server_Error")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BestCameraActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();

            } else {

                // The raw reply text is passed under the extra key "Json"; the receiving activity
                // must read that same key.
                Intent intent = new Intent(BestCameraActivity.this, PhoneDetails.class);
                intent.putExtra("Json", s);
                startActivity(intent);

            }

        }

    }

}
