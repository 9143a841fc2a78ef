/*
 * A live search screen: each edit of the search box posts the lowercased, trimmed query and the
 * "Value" mode from the intent to the search API through SearchTask. The task's result is stored
 * in JsonString and rendered by JsonWork1 (mode 1, plain names) or JsonWork2 (mode 2,
 * "name,model"). Tapping a result posts it to the phone or laptop details API through
 * FetchPhoneCompare or FetchLaptopCompare. The reply goes to one of two compare screens, chosen by
 * the "Number" value saved in the "Compare" preferences. Only the most recent search task is kept,
 * and an older one is cancelled before a new one starts.
 */
package in.lorralix.lorralix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.Response;

import java.net.HttpURLConnection;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SearchActivity extends AppCompatActivity {

    private EditText SearchBar;
    private ImageView SearchBack, SearchButton;
    private ListView SearchListView;
    private String SearchQuery;
    /**
     * The latest search started. Edits and the clear button cancel it when it has not finished, so
     * AsyncTask calls onCancelled instead of onPostExecute and an older reply never replaces the
     * results of a newer query.
     */
    private SearchTask searchTask;
    private int Match_Count = 0;
    /**
     * The search mode from the intent extra "Value": 1 selects phones and JsonWork1, 2 selects
     * laptops and JsonWork2. With the default 0, searches still run, but no result is ever
     * rendered and taps on items do nothing.
     */
    int Value = 0;
    /**
     * The rows now shown in the list. Its order matches the server's "Data" array.
     */
    private String Name[];
    /**
     * The raw reply of the last search that finished, handed from SearchTask.onPostExecute to
     * JsonWork1 or JsonWork2.
     */
    private String JsonString;
    private TextView StatusText;
    private ProgressBar ProgressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        SearchBar = (EditText) findViewById(R.id.SearchBar);
        SearchBack = (ImageView) findViewById(R.id.SearchBack);
        SearchButton = (ImageView) findViewById(R.id.SearchButton);
        SearchListView = (ListView) findViewById(R.id.SearchListView);
        StatusText = (TextView) findViewById(R.id.StatusText);
        ProgressIndicator = (ProgressBar) findViewById(R.id.ProgressIndicator);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open when the screen appears, so the user can type at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        SearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SearchBar.getWindowToken(), 0);
                finish();
            }
        });
        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the text watcher synchronously, so searchTask is already a new,
                // running task for the empty query by the time the check below runs. The check
                // cancels that task and resets the list and status.
                SearchBar.setText("");
                SearchButton.setVisibility(View.GONE);
                if (!(searchTask == null)) {
                    if (!(searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
                        searchTask.cancel(true);
                        ProgressIndicator.setVisibility(View.GONE);
                        StatusText.setText("Enter Search");
                        SearchListView.setAdapter(null);
                    }
                }

            }
        });
        SearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long mylong) {
                // With an ArrayAdapter of strings, the item is the displayed text itself: a plain
                // name in mode 1, or "name,model" in mode 2.
                String item = (String) SearchListView.getItemAtPosition(position);
                JSONObject jsonObject = new JSONObject();
                // The mode picks both the request body and the endpoint. For example, tapping "X"
                // in mode 1 posts {"phonename":"X"} to the phone details API.
                if (Value == 1) {
                    try {
                        jsonObject.put("phonename", item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new FetchPhoneCompare().execute(jsonObject.toString());

                } else if (Value == 2) {
                    try {
                        // items are shown as "name,model"
                        StringTokenizer tokenizer = new StringTokenizer(item, ",");
                        // A laptop with an empty model shows as "name," and has no second token,
                        // so its model is sent empty. A name containing a comma is split into the
                        // wrong fields.
                        String name = tokenizer.nextToken();
                        // For example, "Alpha,15" becomes name "Alpha" and model "15".
                        String model = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : "";
                        jsonObject.put("Laptop_Name", name);
                        jsonObject.put("Model", model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new FetchLaptopCompare().execute(jsonObject.toString());

                }
            }
        });
        Intent intent = getIntent();
        // Value is read before any text can change, so the first search already carries the right
        // mode.
        Value = intent.getIntExtra("Value", 0);
        SearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box has text.
                if (SearchBar.length() > 0) {
                    SearchButton.setVisibility(View.VISIBLE);
                } else {
                    SearchButton.setVisibility(View.GONE);
                }
                // For example, typing "  IPhone " searches for "iphone". An empty box still starts
                // a search with an empty name.
                SearchQuery = SearchBar.getText().toString().toLowerCase().trim();
                if (!(searchTask == null)) {
                    if (!(searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
                        searchTask.cancel(true);
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Name", SearchQuery);
                    jsonObject.put("Value", Value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The task is stored so that the next keystroke or the clear button can cancel it.
                searchTask = (SearchTask) new SearchTask().execute(jsonObject.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Renders a mode-1 search reply. An empty search box wins over whatever reply arrived and
     * shows "Enter Search" with an empty list. Otherwise it parses JsonString and lists each
     * entry's "Name" from "Data", or shows "No result found" when "error" is true. Any parse
     * failure becomes a generic error message with the list cleared.
     */
    public void JsonWork1() {
        if (SearchBar.length() < 1) {
            StatusText.setText("Enter Search");
            Name = new String[0];
            ArrayAdapter<String> adapter = new ArrayAdapter(this,
                    android.R.layout.simple_list_item_1, Name);
            ProgressIndicator.setVisibility(View.GONE);
            SearchListView.setAdapter(adapter);
        } else {
            StatusText.setText("Search Result");
            try {
                // Replies such as "NOT_OK" or "Server_Error" are not JSON. The exception is caught
                // and the failure shown in place of the list.
                JSONObject jsonObject = new JSONObject(JsonString);
                // "error" is required. If it is missing, getBoolean throws JSONException and the
                // generic error branch runs.
                if (!jsonObject.getBoolean("error")) {
                    JSONArray Data = jsonObject.getJSONArray("Data");
                    // Match_Count is kept in a field, but only this method and JsonWork2 use it,
                    // to size Name.
                    Match_Count = Data.length();
                    Name = new String[Match_Count];
                    for (int count = 0; count < Data.length(); count++) {
                        JSONObject Row = (JSONObject) Data.get(count);
                        Name[count] = Row.getString("Name");
                    }
                } else {
                    StatusText.setText("No result found");
                    Name = new String[0];
                    ArrayAdapter<String> adapter = new ArrayAdapter(this,
                            android.R.layout.simple_list_item_1, Name);
                    ProgressIndicator.setVisibility(View.GONE);
                    SearchListView.setAdapter(adapter);
                }
                // Runs for both outcomes. After an error reply, Name is the empty array, so the
                // list stays empty while "No result found" remains shown.
                ArrayAdapter<String> adapter = new ArrayAdapter(this,
                        android.R.layout.simple_list_item_1, Name);
                ProgressIndicator.setVisibility(View.GONE);
                SearchListView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                StatusText.setText("Unexpected Error Please Try Again some time");
                ProgressIndicator.setVisibility(View.GONE);
                SearchListView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same flow as JsonWork1, except that each row joins "Name" and "Model" with a comma,
     * which is the format the item click handler splits again.
     */
    public void JsonWork2() {
        if (SearchBar.length() < 1) {
            StatusText.setText("Enter Search");
            Name = new String[0];
            ArrayAdapter<String> adapter = new ArrayAdapter(this,
                    android.R.layout.simple_list_item_1, Name);
            ProgressIndicator.setVisibility(View.GONE);
            SearchListView.setAdapter(adapter);
        } else {
            StatusText.setText("Search Result");
            try {
                JSONObject jsonObject = new JSONObject(JsonString);
                if (!jsonObject.getBoolean("error")) {
                    JSONArray Data = jsonObject.getJSONArray("Data");
                    Match_Count = Data.length();
                    Name = new String[Match_Count];
                    for (int count = 0; count < Data.length(); count++) {
                        JSONObject Row = (JSONObject) Data.get(count);
                        // For example, the row {"Name":"Alpha","Model":"15"} is shown as
                        // "Alpha,15". If either key is missing, the whole reply falls to the
                        // generic error branch.
                        Name[count] = Row.getString("Name") + "," + Row.getString("Model");
                    }
                } else {
                    StatusText.setText("No result found");
                    Name = new String[0];
                    ArrayAdapter<String> adapter = new ArrayAdapter(this,
                            android.R.layout.simple_list_item_1, Name);
                    ProgressIndicator.setVisibility(View.GONE);
                    SearchListView.setAdapter(adapter);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter(this,
                        android.R.layout.simple_list_item_1, Name);
                ProgressIndicator.setVisibility(View.GONE);
                SearchListView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                StatusText.setText("Unexpected Error Please Try Again some time");
                ProgressIndicator.setVisibility(View.GONE);
                SearchListView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the query JSON to the search API off the main thread and returns the reply body or a
     * failure marker. Its fields are created with each task, so every execute() uses a fresh
     * HttpRequest.
     */
    public class SearchTask extends AsyncTask<String, String, String> {
        private Api_Defined api_defined = new Api_Defined();
        String URL_Api = api_defined.getSearch_Api();
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;
        String StringFromServer, StringToPost;

        @Override
        protected void onPreExecute() {
            // The progress bar is hidden again only by JsonWork1, JsonWork2 or the clear button.
            ProgressIndicator.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String Result) {
            // The result is stored before dispatch because JsonWork1 and JsonWork2 read the field,
            // not a parameter.
            JsonString = Result;
            if (Value == 1) {
                JsonWork1();
            } else if (Value == 2) {
                JsonWork2();
            }
            super.onPostExecute(Result);
        }

        @Override
        protected String doInBackground(String... data) {
            StringToPost = data[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // A body is read only for 200 or for codes of 500 and above. For example, 200 returns
            // the body, 503 becomes "Server_Error", and 404 becomes "NOT_OK". A code of 600 or
            // more keeps its body, the same as 200.
            if (ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500) {
                StringFromServer = response.getJson_Response_String();
                if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                    StringFromServer = "Server_Error";
                }
            } else {
                StringFromServer = "NOT_OK";
            }
            Log.d("Hello", "String From Server " + StringFromServer);

            return StringFromServer;
        }

    }

    /**
     * Fetches the tapped phone's details and opens a compare screen with them. A modal progress
     * dialog that the user cannot cancel covers the request, and each of the three outcomes
     * dismisses it. The failure markers from doInBackground become alert dialogs. Any other reply
     * is forwarded unparsed as the "Json" extra.
     */
    public class FetchPhoneCompare extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        Api_Defined api_defined = new Api_Defined();
        /**
         * The endpoint is the base mobile URL joined with the phone details path.
         */
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;
        String StringFromServer = "LOL", StringToPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SearchActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... data) {
            StringToPost = data[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // The status handling is the same as in SearchTask: 200 gives the body, 5xx gives
            // "Server_Error", and every other code below 500 gives "NOT_OK".
            if (ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500) {
                StringFromServer = response.getJson_Response_String();
                if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                    StringFromServer = "Server_Error";
                }
            } else {
                StringFromServer = "NOT_OK";
            }
            Log.d("Hello", "String From Server " + StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // The markers are compared as exact strings, so any reply that is neither marker, even
            // one with "error" set to true, counts as success and is forwarded.
            if (s.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            } else if (s.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                // The "Number" value selects the compare screen and reads as 1 when it is unset. A
                // stored 1 opens ComparePhone and a 2 opens ComparePhone1. Any other value opens
                // nothing and leaves this screen open with the dialog gone.
                int number = sharedPreferences.getInt("Number", 1);
                if (number == 1) {
                    Intent intent = new Intent(SearchActivity.this, ComparePhone.class);
                    intent.putExtra("Json", s);
                    startActivity(intent);
                    finish();
                } else if (number == 2) {
                    Intent intent = new Intent(SearchActivity.this, ComparePhone1.class);
                    intent.putExtra("Json", s);
                    startActivity(intent);
                    finish();
                }
            }

        }
    }

    /**
     * The laptop counterpart of FetchPhoneCompare: it posts the name and model to the laptop
     * details endpoint and uses the same markers, dialogs and choice of screen by "Number".
     */
    public class FetchLaptopCompare extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        Api_Defined api_defined = new Api_Defined();
        /**
         * The laptop details path is appended to the base laptop URL.
         */
        String URL_Api = api_defined.getBase_Laptop_Api() + api_defined.getLaptop_Details_Api();
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        int ServerResponseCode;
        String StringFromServer = "LOL", StringToPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SearchActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... data) {
            StringToPost = data[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello", " Response " + response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            if (ServerResponseCode == HttpURLConnection.HTTP_OK || ServerResponseCode >= 500) {
                StringFromServer = response.getJson_Response_String();
                if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                    StringFromServer = "Server_Error";
                }
            } else {
                StringFromServer = "NOT_OK";
            }
            Log.d("Hello", "String From Server " + StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // Only the exact marker strings trigger alerts. Any other body, whatever its contents,
            // is passed on to a compare screen.
            if (s.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            } else if (s.equals("Server_Error")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                // When "Number" is unset it reads as 1, which opens CompareLaptop. A stored 2
                // opens CompareLaptop1, and any other value starts nothing.
                int number = sharedPreferences.getInt("Number", 1);
                if (number == 1) {
                    Intent intent = new Intent(SearchActivity.this, CompareLaptop.class);
                    intent.putExtra("Json", s);
                    startActivity(intent);
                    // Finishing removes the search screen, so Back from the compare screen does
                    // not return to it.
                    finish();
                } else if (number == 2) {
                    Intent intent = new Intent(SearchActivity.this, CompareLaptop1.class);
                    intent.putExtra("Json", s);
                    startActivity(intent);
                    finish();
                }
            }

        }
    }

}
