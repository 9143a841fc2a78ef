/*
 * Shows a grid of four phone filters (brand, RAM, storage, OS), lets the user tick entries for
 * each in a multi-choice dialog, and posts the ticks to the find-phone API as JSON. Each category
 * has a label array loaded from resources and a parallel boolean array of ticks; the dialogs write
 * into the boolean arrays, and ResetFilter replaces all four with fresh all-false arrays. The
 * floating button turns the arrays into JSON through GetStrings and hands the text to
 * FindPhoneRequest. That task posts it off the main thread, turns the HTTP status into an error
 * marker or the reply body, and then shows an error dialog or opens SearchedPhone with the reply.
 */
package in.lorralix.lorralix.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.GridAdapter;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;
import in.lorralix.lorralix.classes.SingleGridPhoneData;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPhone extends AppCompatActivity {
    private GridAdapter gridAdapter;
    private Toolbar findPhoneToolbar;
    private GridView gridViewPhone;
    private FloatingActionButton floatingButtonFindPhone;
    /**
     * Backs the grid: one item per category, in the order the click handler maps positions to
     * dialogs.
     */
    private ArrayList<SingleGridPhoneData> arrayList;
    /**
     * Hold only the most recently opened filter dialog; each ShowChoices call overwrites both.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    // Brand
    private String[] Brand_List;
    /**
     * Each _Checked array has the length of its _List array and index i marks whether label i is
     * ticked.
     */
    private boolean[] Brand_Checked;

    //RAM
    private String[] RAM_List;
    private boolean[] RAM_Checked;

    //Storage
    private String[] Storage_List;
    private boolean[] Storage_Checked;

    //OS
    private String[] OS_List;
    private boolean[] OS_Checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findphone);

        findPhoneToolbar = (Toolbar) findViewById(R.id.FindPhoneToolbar);
        gridViewPhone = (GridView) findViewById(R.id.GridViewPhone);
        floatingButtonFindPhone = (FloatingActionButton) findViewById(R.id.FloatingButtonFindPhone);

        // Must run before the grid loop, because Initialize creates arrayList, and before any
        // dialog, because it loads the label arrays and sizes the tick arrays.
        Initialize();

        setSupportActionBar(findPhoneToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Filter");
        findPhoneToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String[] categories = {
                "Brands",
                "RAM",
                "Storage",
                "OS"
        };

        int[] ImageID = {
                R.drawable.phone_brand_100dp,
                R.drawable.phone_ram_100dp,
                R.drawable.phone_storage_100dp,
                R.drawable.phone_os_100dp
        };

        // Pairs ImageID[i] with categories[i], so grid position 0 is Brands through 3 for OS,
        // matching ShowDialogue's cases 1 to 4 after the +1 below.
        for (int i = 0; i < ImageID.length; i++) {
            SingleGridPhoneData item = new SingleGridPhoneData(ImageID[i], categories[i]);
            arrayList.add(item);
        }
        gridAdapter = new GridAdapter(this, arrayList);
        gridViewPhone.setAdapter(gridAdapter);

        floatingButtonFindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateJson();
            }
        });

        gridViewPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions start at 0 and ShowDialogue's cases at 1, so tapping position 2
                // (Storage) calls ShowDialogue(3).
                ShowDialogue(position + 1);
            }
        });
    }

    private void Initialize() {
        arrayList = new ArrayList<>();
        Brand_List = getResources().getStringArray(R.array.Brand_Phone);
        RAM_List = getResources().getStringArray(R.array.RAM_Phone);
        Storage_List = getResources().getStringArray(R.array.Storage_Phone);
        OS_List = getResources().getStringArray(R.array.OS_Phone);
        // ResetFilter reads the lengths of the label arrays, so those must be loaded first.
        ResetFilter();
    }

    private void CreateJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Brand_Name", GetStrings(Brand_List, Brand_Checked));
            jsonObject.put("RAM", GetStrings(RAM_List, RAM_Checked));
            jsonObject.put("Storage", GetStrings(Storage_List, Storage_Checked));
            jsonObject.put("OS", GetStrings(OS_List, OS_Checked));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Hello", jsonObject.toString());
        FindPhoneRequest findPhoneRequest = new FindPhoneRequest();
        // The task runs the request off the main thread; a new FindPhoneRequest is made for each
        // tap, since an AsyncTask instance can run only once.
        findPhoneRequest.execute(jsonObject.toString());
    }

    // The chosen entries of one filter, or all of them when none is chosen.
    private JSONArray GetStrings(String[] List, boolean[] Checked) {
        // Example: labels [A, B, C] with ticks [false, true, false] give ["B"]; all-false ticks
        // give ["A", "B", "C"]. Checked must be at least as long as List; ResetFilter makes them
        // equal.
        JSONArray TempArrayString = new JSONArray();
        for (int i = 0; i < List.length; i++) {
            if (Checked[i]) {
                TempArrayString.put(List[i]);
            }
        }
        // No tick in a category sends every label, so an untouched filter does not narrow the
        // search.
        if (TempArrayString.length() == 0) {
            for (int i = 0; i < List.length; i++) {
                TempArrayString.put(List[i]);
            }
        }
        return TempArrayString;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item clears all ticks, then super handles the item as usual.
        ResetFilter();
        return super.onOptionsItemSelected(item);
    }

    private void ResetFilter() {
        // New arrays are allocated rather than cleared in place. Dialogs opened later get the new
        // arrays because ShowDialogue reads the fields at call time.
        Brand_Checked = new boolean[Brand_List.length];
        RAM_Checked = new boolean[RAM_List.length];
        Storage_Checked = new boolean[Storage_List.length];
        OS_Checked = new boolean[OS_List.length];
    }

    private void ShowDialogue(int position) {
        switch (position) {
            case 1:
                ShowChoices(Brand_List, Brand_Checked);
                break;
            case 2:
                ShowChoices(RAM_List, RAM_Checked);
                break;
            case 3:
                ShowChoices(Storage_List, Storage_Checked);
                break;
            case 4:
                ShowChoices(OS_List, OS_Checked);
                break;
            // Positions outside 1 to 4 open nothing.
            default:
                break;
        }
    }

    /**
     * Checked is both the dialog's initial tick state and the array the listener writes into, so
     * ticks persist in the field between openings of the same dialog.
     */
    private void ShowChoices(String[] List, final boolean[] Checked) {
        builder = new AlertDialog.Builder(FindPhone.this);
        // Not cancelable, so the dialog closes only through Ok. Ok has no listener of its own
        // because each tick is already stored as it is made.
        builder.setCancelable(false)
                .setTitle(R.string.Select)
                .setPositiveButton("Ok", null)
                .setMultiChoiceItems(List, Checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        Checked[which] = isChecked;
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Takes the JSON text as its single parameter and returns a marker string ("NOT_OK" or
     * "Server_Error") or the raw reply body for onPostExecute.
     */
    public class FindPhoneRequest extends AsyncTask<String, String, String> {
        String StringToPost;
        int ServerResponseCode;
        ProgressDialog progressDialog;
        String StringFromServer;
        Api_Defined api_defined = new Api_Defined();
        /**
         * Built when the task is created on the main thread, from the base mobile API and the
         * find-phone path.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getFind_Phone_Api();
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();

        public FindPhoneRequest() {
            // doInBackground overwrites this value on every path before returning it.
            StringFromServer = "LOL";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FindPhone.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            // The non-cancelable progress dialog blocks the screen until onPostExecute dismisses
            // it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringToPost = params[0];
            // Runs on a worker thread, so the blocking POST does not stall the UI.
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Status split: any code other than 200 that is below 500 gives "NOT_OK" (404 and also
            // 0 land here); 500 to 599 gives "Server_Error"; 200, or 600 and above, returns the
            // body. Example: 503 fails the first test (503 < 500 is false) and passes the second.
            if (ServerResponseCode != HttpURLConnection.HTTP_OK && ServerResponseCode < 500) {
                StringFromServer = "NOT_OK";
            }
            else if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                StringFromServer = "Server_Error";
            }
            else {
                StringFromServer = response.getJson_Response_String();
            }
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // The markers are compared before any parsing, so a body equal to a marker string
            // would be treated as that error.
            if (result.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FindPhone.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else if (result.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FindPhone.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException if "error" is missing or not a boolean,
                    // which sends the reply to the catch branch below.
                    boolean Error = jsonObject.getBoolean("error");
                    if (Error) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FindPhone.this);
                        builder.setMessage("Please select other set of filter as your configuration does not match");
                        builder.setPositiveButton("Ok", null);
                        builder.create().show();
                    }
                    else {
                        Intent intent = new Intent(FindPhone.this, SearchedPhone.class);
                        // Passes the unparsed reply under "Json" for the next screen to parse.
                        intent.putExtra("Json", result);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON is a failure too.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FindPhone.this);
                    builder.setMessage("Unexpected Error Please Try Again some time");
                    builder.setPositiveButton("Ok", null);
                    builder.create().show();
                }
            }
        }
    }
}
