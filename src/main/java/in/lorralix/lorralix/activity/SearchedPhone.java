/*
 * Shows the phones from a search result and loads a phone's details when its row is tapped.
 * onCreate reads the "Mobile" array from the "Json" extra into name, price and image arrays,
 * builds rows from them and attaches an adapter. A tap posts the phone's name through
 * FetchPhoneDetails, which makes the request on a background thread while a non-cancelable dialog
 * shows. The reply body is forwarded to PhoneDetails, and failure codes end in an alert.
 */
package in.lorralix.lorralix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.SearchedPhoneAdaptor;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;
import in.lorralix.lorralix.classes.SearchedListViewData;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchedPhone extends AppCompatActivity {
    Toolbar toolbarSearched;
    ListView searchedPhoneListview;
    String JsonString;
    /**
     * Parallel arrays indexed by the phone's position in the server's array; all three are sized
     * from Match_Count.
     */
    String[] Name,Price,ImageURL;
    int Match_Count=0;
    ArrayList<SearchedListViewData> searchedListViewData;
    SearchedListViewData listViewData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchedphone);
        searchedPhoneListview = (ListView) findViewById(R.id.SearchedPhoneListview);
        toolbarSearched = (Toolbar) findViewById(R.id.ToolbarSearched);
        searchedListViewData = new ArrayList<>();

        //--------------- Toolbar Settings ---------------------//
        setSupportActionBar(toolbarSearched);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Result");

        toolbarSearched.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        JsonString = getIntent().getStringExtra("Json");
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // If "error" is true, or the key is missing and throws, the arrays stay null and the
            // list stays empty.
            if(!jsonObject.getBoolean("error")){
                JSONArray mobile = jsonObject.getJSONArray("Mobile");
                Match_Count = mobile.length();
                Name = new String[Match_Count];
                Price = new String[Match_Count];
                // Allocated before any entry is read, so an entry that throws leaves its slot and
                // every later slot null.
                ImageURL = new String[Match_Count];

                for(int i=0;i<mobile.length();i++){
                    JSONObject Obj = (JSONObject) mobile.get(i);
                    Name[i] = Obj.getString("Name");
                    // Quotes inside the price become spaces, and quotes in the image URL are
                    // dropped.
                    Price[i] = Obj.getString("Price").replace("\"", " ");
                    ImageURL[i] = Obj.getString("Image").replace("\"","");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Name stays null when the server reports an error or the JSON is invalid. An entry that
        // lacks a key ends the rows, since it and those after it were not read whole.
        for(int i=0;Name != null && i<Name.length && ImageURL[i] != null;i++){
            listViewData = new SearchedListViewData(Name[i],Price[i],ImageURL[i]);
            searchedListViewData.add(listViewData);
        }

        // The adapter is set even when the list is empty, which leaves a blank list.
        SearchedPhoneAdaptor searchedPhoneAdaptor = new SearchedPhoneAdaptor(SearchedPhone.this,searchedListViewData);
        searchedPhoneListview.setAdapter(searchedPhoneAdaptor);

        searchedPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Assumes the adapter returns the SearchedListViewData objects it was built with.
                SearchedListViewData obj = (SearchedListViewData) searchedPhoneListview.getItemAtPosition(i);
                String Name = obj.getName();
                // The body carries only the name, e.g. a row named A posts {"phonename":"A"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phonename",Name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new task per tap, since one AsyncTask instance cannot be executed twice.
                new FetchPhoneDetails().execute(jsonObject.toString());

            }
        });

    }

    public class FetchPhoneDetails extends AsyncTask<String,String,String>{

        ProgressDialog progressDialog;
        String StringToPost;
        Api_Defined api_defined = new Api_Defined();
        /**
         * Endpoint built from the mobile base plus the phone details path when the task is
         * constructed.
         */
        String URL_Api = api_defined.getBase_Mobile_Api()+api_defined.getPhone_Details_Api();
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SearchedPhone.this);
            progressDialog.setMessage("Processing...");
            // The dialog cannot be dismissed by the user, which keeps rows from being tapped again
            // while a request runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            StringToPost = params[0];
            // Called from doInBackground, so the request runs on the worker thread rather than the
            // UI thread.
            response = httpRequest.Post_Method(StringToPost,URL_Api);
            Log.d("Hello", " Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Traced: 200 yields the body, 500 yields Server_Error, 301 yields NOT_OK, and 600 or
            // higher skips the inner test and yields the body.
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

            // Closed first so the alert or the next screen does not appear beneath it.
            progressDialog.dismiss();
            if(StringFromServer.equals("NOT_OK")){

                AlertDialog.Builder builder = new AlertDialog.Builder(SearchedPhone.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else if (StringFromServer.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchedPhone.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else {

                // Whatever is neither sentinel is handed to PhoneDetails unchanged as the "Json"
                // extra.
                Intent intent = new Intent(SearchedPhone.this,PhoneDetails.class);
                intent.putExtra("Json",StringFromServer);
                startActivity(intent);


            }

        }
    }
}
