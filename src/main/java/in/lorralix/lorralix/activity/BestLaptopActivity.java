/*
 * Shows a screen of tappable laptop tiles and fetches details for the one tapped. Each tile's
 * listener builds a JSON body holding a display name under "Laptop_Name" and a model string under
 * "Model", then starts a new FetchLaptopDetails task. The task shows a blocking progress dialog,
 * posts the body to the laptop details endpoint off the UI thread and turns the HTTP status into
 * either the reply body or an error marker string. Back on the UI thread it shows an alert for a
 * marker, or otherwise opens LaptopDetails with the reply.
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
 * Each tile repeats the same listener shape, so adding a laptop needs a layout id, a bound field
 * and a listener with its own name and model strings.
 */
public class BestLaptopActivity extends AppCompatActivity {

    private Toolbar BestLaptopToolbar;
    private LinearLayout OMENX, NEWALIENWARE15, Macbook, Notebook9Pro15, MacbookAir, GT83Titan8RG, MacbookPro, Swift7, LegionY720;
    /**
     * Both fields are overwritten by whichever tile was tapped last and are read only inside that
     * same handler, so no value survives from an earlier tap.
     */
    private String Name,Model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise they return
        // null.
        setContentView(R.layout.activity_best_laptop);

        BestLaptopToolbar = (Toolbar) findViewById(R.id.BestLaptopToolbar);
        OMENX = (LinearLayout) findViewById(R.id.OMENX);
        NEWALIENWARE15 = (LinearLayout) findViewById(R.id.NEWALIENWARE15);
        Macbook = (LinearLayout) findViewById(R.id.Macbook);
        Notebook9Pro15 = (LinearLayout) findViewById(R.id.Notebook9Pro15);
        MacbookAir = (LinearLayout) findViewById(R.id.MacbookAir);
        GT83Titan8RG = (LinearLayout) findViewById(R.id.GT83Titan8RG);
        MacbookPro = (LinearLayout) findViewById(R.id.MacbookPro);
        Swift7 = (LinearLayout) findViewById(R.id.Swift7);
        LegionY720 = (LinearLayout) findViewById(R.id.LegionY720);

        setSupportActionBar(BestLaptopToolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above has run,
        // so the order matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Best Laptop");
        BestLaptopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity returns to the screen that started it.
                finish();
            }
        });

        //OMEN X

        OMENX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "OMEN X";
                // The model string travels next to the name, so the server gets two fields per
                // request, for example {"Laptop_Name":"<name>","Model":"<model>"}.
                Model = "17-ap047tx";

                JSONObject jsonObject = new JSONObject();

                // With non-null keys and String values put does not throw; if the catch were
                // reached, the request would still be sent with whatever fields were already
                // added.
                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An AsyncTask instance can run only once, so every tap creates a new task.
                new FetchLaptopDetails().execute(jsonObject.toString());

            }
        });

        //NEW ALIENWARE 15
        NEWALIENWARE15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "NEW ALIENWARE 15";
                // Same pattern as the tile above; only the two strings differ.
                Model = "15";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //Macbook

        Macbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Apple Macbook";
                Model = "MacBook Core i-Series";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //Notebook 9 Pro

        Notebook9Pro15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Notebook 9 Pro 15";
                Model = "NP940X5M-X02US";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());

            }
        });


        //Macbook Air

        MacbookAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Apple Macbook Air";
                Model = "MacBook Core i7";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //GT83 Titan 8RG

        GT83Titan8RG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "GT83 Titan 8RG";
                Model = "83";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //Macbook Pro

        MacbookPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Name = "Apple Macbook Pro";
                Model = "MacBook Pro 15 with touchbar i7 4GB";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //Swift 7

        Swift7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Name = "Swift 7";
                Model = "SF713";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());
            }
        });

        //Legion Y720

        LegionY720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This name is sent exactly as written, including its letter case.
                Name = "legion Y720";
                Model = "Y720";

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new FetchLaptopDetails().execute(jsonObject.toString());

            }
        });

    }

    /**
     * Inner (non-static) class, so it can use the activity as the context for its dialogs and the
     * intent it starts; one instance handles one request.
     */
    public class FetchLaptopDetails extends AsyncTask<String, String, String> {

        Api_Defined api_defined = new Api_Defined();
        /**
         * Unlike the phone screen, this joins the laptop base address with the laptop details
         * path, both from Api_Defined.
         */
        String URL_Api = api_defined.getBase_Laptop_Api() + api_defined.getLaptop_Details_Api();
        /**
         * The initial value never reaches onPostExecute, because every branch of doInBackground
         * assigns this field before returning it.
         */
        String StringFromServer = "LOL", StringToPost;
        ProgressDialog progressDialog;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Runs on the UI thread before the background work; the non-cancelable dialog keeps
            // the back button from hiding it while the POST is pending.
            progressDialog = new ProgressDialog(BestLaptopActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Only the first argument is used; each caller passes one JSON string.
            StringToPost = strings[0];

            // The POST runs here, on a worker thread, because Android forbids network calls on the
            // main thread.
            response = httpRequest.Post_Method(StringToPost, URL_Api);

            // The body is logged before the status is checked, so error replies appear in the log
            // too.
            Log.d("Hello", " Response " + response.getJson_Response_String());

            ServerResponseCode = response.getResponse_Code();

            // Trace: 200 keeps the body, 500 to 599 such as 502 gives "Server_Error", and a
            // non-200 code below 500 such as 400 gives "NOT_OK".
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

            // The value returned here is handed to onPostExecute on the UI thread.
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;

            // Dismissed first so the dialog does not remain over the alert or the next screen.
            progressDialog.dismiss();

            // The marker strings set in doInBackground pick the branch; any other string is
            // treated as a successful reply.
            if (s.equals("NOT_OK")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BestLaptopActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                // With a null listener, Ok only closes the alert and the user stays on this screen
                // to tap again.
                builder.create().show();

            } else if (s.equals("Server_Error")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BestLaptopActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();

            } else {

                // The raw JSON text goes to LaptopDetails under the extra key "Json", which that
                // activity must read under the same name.
                Intent intent = new Intent(BestLaptopActivity.this, LaptopDetails.class);
                intent.putExtra("Json", s);
                startActivity(intent);

            }

        }

    }
}
