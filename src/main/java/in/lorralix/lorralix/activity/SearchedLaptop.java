/*
 * Shows the laptops from a search result and fetches a laptop's details when its row is tapped.
 * onCreate parses the "Json" extra into parallel arrays, turns them into row objects and gives the
 * list to an adapter. A tap posts the row's name and model through FetchLaptopDetails, which runs
 * the request off the UI thread behind a blocking progress dialog. A body from a 200 reply goes to
 * LaptopDetails under the same "Json" key. Other codes end in an alert.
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
import android.widget.AdapterView;
import android.widget.ListView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.SearchedLaptopAdaptor;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;
import in.lorralix.lorralix.classes.SearchedListViewData;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchedLaptop extends AppCompatActivity {
    Toolbar toolbarSearchedLaptop;
    String JsonString;
    /**
     * Parallel arrays: index i of each holds one field of the i-th laptop in the server's array,
     * so all four are sized from the same count.
     */
    String[] Name, Price, ImageURL, Model;
    /**
     * Count of laptops returned; stays 0 when the response reports an error or cannot be parsed.
     */
    int Match_Count = 0;
    SearchedListViewData listViewData;
    ArrayList<SearchedListViewData> searchedListViewData;
    ListView searchedLaptopListview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searched_laptop);
        searchedLaptopListview = (ListView) findViewById(R.id.SearchedLaptopListview);
        toolbarSearchedLaptop = (Toolbar) findViewById(R.id.ToolbarSearchedLaptop);
        searchedListViewData = new ArrayList<>();
        //--------------- Toolbar Settings ---------------------//
        setSupportActionBar(toolbarSearchedLaptop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Result");

        toolbarSearchedLaptop.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        JsonString = getIntent().getStringExtra("Json");
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // A missing "error" key throws here and lands in the catch, which leaves the arrays
            // null just as an error response does.
            if(!jsonObject.getBoolean("error")){
                JSONArray laptop = jsonObject.getJSONArray("Laptop");
                Match_Count = laptop.length();
                Name = new String[Match_Count];
                Price = new String[Match_Count];
                ImageURL = new String[Match_Count];
                // Every array is sized before the loop, so a failure part way leaves the later
                // slots null rather than missing.
                Model = new String[Match_Count];

                for(int i=0;i<laptop.length();i++){
                    JSONObject Obj = (JSONObject) laptop.get(i);
                    Name[i] = Obj.getString("Name");
                    // Double quotes in the price become spaces, so a price wrapped in quotes like
                    // "45,000" gains a space at each end, while quotes in the image URL are
                    // removed outright.
                    Price[i] = Obj.getString("Price").replace("\"", " ");
                    ImageURL[i] = Obj.getString("Image").replace("\"","");
                    Model[i] = Obj.getString("Model_Number");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Name stays null when the server reports an error or the JSON is invalid. An entry that
        // lacks a key ends the rows, since it and those after it were not read whole.
        for(int i=0;Name != null && i<Name.length && Model[i] != null;i++){
            listViewData = new SearchedListViewData(Name[i],Price[i],ImageURL[i],Model[i]);
            searchedListViewData.add(listViewData);
        }

        // With nothing parsed the adapter gets the empty list, and the screen shows no rows and no
        // message.
        SearchedLaptopAdaptor searchedLaptopAdaptor = new SearchedLaptopAdaptor(SearchedLaptop.this,searchedListViewData);
        searchedLaptopListview.setAdapter(searchedLaptopAdaptor);

        searchedLaptopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on the adapter returning the SearchedListViewData objects it was
                // given.
                SearchedListViewData obj = (SearchedListViewData) searchedLaptopListview.getItemAtPosition(i);
                String Name = obj.getName();
                String Model = obj.getModel();

                // Request body: a row named A with model B posts {"Laptop_Name":"A","Model":"B"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Laptop_Name",Name);
                    jsonObject.put("Model",Model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each tap needs a new task, because an AsyncTask instance can be executed only
                // once.
                new FetchLaptopDetails().execute(jsonObject.toString());

            }
        });

    }

    /**
     * Inner rather than static, so its callbacks can use the enclosing activity as the Context for
     * dialogs and intents.
     */
    public class FetchLaptopDetails extends AsyncTask<String,String,String>{

        ProgressDialog progressDialog;
        String StringToPost;
        Api_Defined api_defined = new Api_Defined();
        String URL_Api = api_defined.getBase_Laptop_Api()+api_defined.getLaptop_Details_Api();
        /**
         * Every branch in doInBackground assigns this, so the initial value never reaches
         * onPostExecute.
         */
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SearchedLaptop.this);
            progressDialog.setMessage("Processing...");
            // Not cancelable, so the dialog stays up and blocks further taps until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            StringToPost = params[0];
            // Runs on AsyncTask's worker thread, so the network call does not block the UI thread.
            response = httpRequest.Post_Method(StringToPost,URL_Api);
            Log.d("Hello", " Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // 200 returns the body, 503 gives Server_Error and 404 gives NOT_OK. A code of 600 or
            // more passes the outer test but not the inner one, so its body is returned too.
            if (ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500){
                if(ServerResponseCode >= 500 && ServerResponseCode < 600){
                    StringFromServer = "Server_Error";
                }else {
                    StringFromServer = response.getJson_Response_String();
                }
            }else {
                StringFromServer = "NOT_OK";
            }
            Log.d("Hello","String From Server "+ StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String StringFromServer) {
            super.onPostExecute(StringFromServer);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;

            progressDialog.dismiss();
            if(StringFromServer.equals("NOT_OK")){

                AlertDialog.Builder builder = new AlertDialog.Builder(SearchedLaptop.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else if (StringFromServer.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchedLaptop.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else {

                // Any other string is treated as the details JSON and passed on unparsed under the
                // "Json" key.
                Intent intent = new Intent(SearchedLaptop.this,LaptopDetails.class);
                intent.putExtra("Json",StringFromServer);
                startActivity(intent);
            }

        }
    }
}
