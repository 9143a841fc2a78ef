/*
 * Lists nine phone rows; tapping one sends that row's model name to a phone-details endpoint and,
 * on success, opens PhoneDetails with the returned JSON. Each listener stores the name in a shared
 * field, wraps it as a one-key object under "phonename", and starts a new FetchPhoneDetails task
 * with that JSON text. The task shows a blocking progress dialog and posts the text on a
 * background thread. It then reduces the HTTP status to either the response body or one of two
 * marker strings. Back on the main thread, it either shows an error dialog or forwards the body.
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

public class BestBudgetActivity extends AppCompatActivity {

    private Toolbar BestBudgetToolbar;
    private LinearLayout XiaomiMi5sPlus,XiaomiMiA1,Nokia6,MotorolaMotoG5Plus,LenovoK8Note,MotoG4Plus,LGQ6,SamsungGalaxyJ72017,SamsungGalaxyJ7Prime;
    /**
     * Every row tap overwrites this just before the request body is built. The task never reads
     * it, because it receives the JSON text as its parameter instead.
     */
    private String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_budget);

        BestBudgetToolbar  = (Toolbar) findViewById(R.id.BestBudgetToolbar);
        XiaomiMi5sPlus = (LinearLayout) findViewById(R.id.XiaomiMi5sPlus);
        XiaomiMiA1 = (LinearLayout) findViewById(R.id.XiaomiMiA1);
        Nokia6 = (LinearLayout) findViewById(R.id.Nokia6);
        MotorolaMotoG5Plus = (LinearLayout) findViewById(R.id.MotorolaMotoG5Plus);
        LenovoK8Note = (LinearLayout) findViewById(R.id.LenovoK8Note);
        MotoG4Plus = (LinearLayout) findViewById(R.id.MotoG4Plus);
        LGQ6 = (LinearLayout) findViewById(R.id.LGQ6);
        SamsungGalaxyJ72017 = (LinearLayout) findViewById(R.id.SamsungGalaxyJ72017);
        SamsungGalaxyJ7Prime = (LinearLayout) findViewById(R.id.SamsungGalaxyJ7Prime);

        setSupportActionBar(BestBudgetToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Budget");

        BestBudgetToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // All nine listeners differ only in the label string. Each one posts a body of the form
        // {"phonename":"<label>"}.
        XiaomiMi5sPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Xiaomi Mi 5s Plus";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    // put with a non-null key and a string value does not throw here. If it ever
                    // did, the catch only logs, and the request would still go out as "{}".
                    e.printStackTrace();
                }
                // Each tap creates a fresh task, because an AsyncTask instance can execute only
                // once. The non-cancelable progress dialog keeps further taps out until the result
                // arrives.
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        XiaomiMiA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Xiaomi Mi A1";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        Nokia6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Nokia 6";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        MotorolaMotoG5Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Motorola Moto G5 Plus";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        LenovoK8Note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Lenovo K8 Note";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        MotoG4Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Motorola Moto G4 Plus";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        LGQ6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "LG Q6";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        SamsungGalaxyJ72017.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy J7 (2017)";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });

        SamsungGalaxyJ7Prime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name = "Samsung Galaxy J7 Prime";
                JSONObject object = new JSONObject();
                try {
                    object.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new FetchPhoneDetails().execute(object.toString());
            }
        });


    }

    /**
     * An inner, non-static class, so it can use the activity as the context for dialogs and
     * intents. It runs with the JSON body as its single parameter and returns the string that
     * onPostExecute branches on.
     */
    public class FetchPhoneDetails extends AsyncTask<String, String, String> {

        Api_Defined api_defined = new Api_Defined();
        /**
         * Resolved once per task, at construction, by joining the base address and the details
         * path from Api_Defined.
         */
        String URL_Api = api_defined.getBase_Mobile_Api()+api_defined.getPhone_Details_Api();
        /**
         * Every branch of doInBackground assigns this, so the initial value never reaches
         * onPostExecute.
         */
        String StringFromServer = "LOL";
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;

        String StringToPost;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BestBudgetActivity.this);
            progressDialog.setMessage("Processing...");
            // Not cancelable, so back presses cannot dismiss it while the request runs;
            // onPostExecute removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first parameter is read, and every caller here passes exactly one string.
            StringToPost = params[0];
            // This is a blocking network call, which is why it runs in doInBackground rather than
            // on the main thread.
            response = httpRequest.Post_Method(StringToPost,URL_Api);
            Log.d("Hello"," Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Traced outcomes: 200 passes the body through, 503 becomes "Server_Error", and 404 or
            // 302 becomes "NOT_OK". A code of 600 or more also enters this branch, fails the inner
            // range test and passes the body through.
            if(ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500) {
                if (ServerResponseCode >= 500 && ServerResponseCode <600) {
                    StringFromServer = "Server_Error";
                }else {
                    StringFromServer = response.getJson_Response_String();
                }
            }else{
                StringFromServer = "NOT_OK";
            }

            Log.d("Hello","String From Server "+StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            // Dismissed before any branch runs, so the error dialogs and the next screen are not
            // hidden behind it.
            progressDialog.dismiss();
            // The marker strings are compared by equality, so any other result, including an empty
            // body, counts as success and is forwarded.
            if(result.equals("NOT_OK")){
                AlertDialog.Builder builder = new AlertDialog.Builder(BestBudgetActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok",null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else if(result.equals("Server_Error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(BestBudgetActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok",null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            else{
                // PhoneDetails receives the raw JSON text under the "Json" extra. This screen is
                // not finished, so back returns to the list.
                Intent intent = new Intent(BestBudgetActivity.this,PhoneDetails.class);
                intent.putExtra("Json",result);
                startActivity(intent);

            }

        }
    }

}
