/*
 * Shows nine tappable rows, each tied to one fixed model name. A tap wraps that name as
 * {"phonename": name} and starts a background task that posts it to the phone-details endpoint
 * behind a blocking progress dialog. The task turns the HTTP status into either an error marker
 * string or the raw response body. Back on the UI thread, a marker raises an alert, and a body is
 * passed unparsed to PhoneDetails under the "Json" extra. The toolbar's navigation arrow simply
 * finishes the screen.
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

public class BestSpecActivity extends AppCompatActivity {
    private Toolbar BestSpecToolbar;
    /**
     * Each layout is one tappable row, and their click listeners differ only in the name string
     * they post.
     */
    private LinearLayout SamsungGalaxyS9PSpec, GooglePixel2XLSpec, GooglePixel2Spec, IphoneXSpec, HTCU11Spec, Iphone8P
            , SamsungGalaxyNote8Spec, SamsungGalaxyS9Spec, OnePlus;
    /**
     * Holds the last tapped name: each listener overwrites it first, and it is read only to build
     * that click's JSON.
     */
    private String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_spec);

        BestSpecToolbar = (Toolbar) findViewById(R.id.BestSpecToolbar);
        SamsungGalaxyNote8Spec = (LinearLayout) findViewById(R.id.SamsungGalaxyNote8Spec);
        IphoneXSpec = (LinearLayout) findViewById(R.id.IphoneXSpec);
        OnePlus = (LinearLayout) findViewById(R.id.OnePlus);
        GooglePixel2XLSpec = (LinearLayout) findViewById(R.id.GooglePixel2XLSpec);
        SamsungGalaxyS9PSpec = (LinearLayout) findViewById(R.id.SamsungGalaxyS9PSpec);
        GooglePixel2Spec = (LinearLayout) findViewById(R.id.GooglePixel2Spec);
        HTCU11Spec = (LinearLayout) findViewById(R.id.HTCU11Spec);
        Iphone8P = (LinearLayout) findViewById(R.id.Iphone8P);
        SamsungGalaxyS9Spec = (LinearLayout) findViewById(R.id.SamsungGalaxyS9Spec);

        // The toolbar is installed as the action bar first, so the up arrow and title set on the
        // next lines apply to it.
        setSupportActionBar(BestSpecToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Specification");
        // The arrow closes this screen directly instead of navigating to a declared parent
        // activity.
        BestSpecToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every row repeats this pattern: set the name, build {"phonename": name} and start a
        // fresh FetchPhoneDetails, since an AsyncTask instance can be executed only once.
        SamsungGalaxyNote8Spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "Samsung Galaxy Note 8";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The request body is the serialized object, for example {"phonename":"HTC U11"}
                // for the row set up further down.
                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        IphoneXSpec.setOnClickListener(new View.OnClickListener() {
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

        OnePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "OnePlus 5T";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        GooglePixel2XLSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        SamsungGalaxyS9PSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "Samsung Galaxy S9+";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        GooglePixel2Spec.setOnClickListener(new View.OnClickListener() {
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

        HTCU11Spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "HTC U11";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        Iphone8P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "Apple iPhone 8 Plus";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename", Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(jsonObject.toString());
            }
        });

        SamsungGalaxyS9Spec.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * A non-static inner class, so it can use BestSpecActivity.this to build dialogs and start
     * PhoneDetails.
     */
    public class FetchPhoneDetails extends AsyncTask<String, String, String> {
        Api_Defined api_defined = new Api_Defined();
        String StringToPost;
        /**
         * Built when the task is constructed, by joining the base mobile address and the
         * phone-details path from Api_Defined.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        int ServerResponseCode;
        String StringFromServer = "LOL";
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so Back can't dismiss it and the rows behind it stay
            // blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(BestSpecActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is read, and every caller passes exactly one JSON string.
            StringToPost = strings[0];
            // Runs off the UI thread and waits for the server, then takes the status code and body
            // from the returned Response.
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Status mapping: any code below 500 other than 200 (for example 404) becomes
            // "NOT_OK", 500 to 599 (for example 503) becomes "Server_Error", and 200 or a code of
            // 600 or more passes the body through.
            if (ServerResponseCode != HttpURLConnection.HTTP_OK && ServerResponseCode < 500) {
                StringFromServer = "NOT_OK";
            } else if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                StringFromServer = "Server_Error";
            } else {
                StringFromServer = response.getJson_Response_String();
            }
            // The logged value is exactly what onPostExecute receives.
            Log.d("Hello", "String From Server " + StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String JsonString) {
            super.onPostExecute(JsonString);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // Errors are told apart from bodies only by these exact marker strings, so they must
            // match the ones set in doInBackground.
            if (JsonString.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BestSpecActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (JsonString.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BestSpecActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            else {
                // The body goes over unparsed under the "Json" key, so the receiving screen has to
                // read that same key.
                Intent intent = new Intent(BestSpecActivity.this, PhoneDetails.class);
                intent.putExtra("Json", JsonString);
                startActivity(intent);
            }
        }
    }
}
