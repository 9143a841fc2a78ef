/*
 * Runs the home screen: an image slider, a navigation drawer, shortcut tiles and a phone or laptop
 * search that opens inside this screen. The search menu item calls ShowDialogueBoxForSearch, which
 * sets Value to 1 for phones or 2 for laptops and shows the search layout. Each change to the
 * search text cancels an unfinished HomeSearchTask and starts a new one; its result goes into
 * JsonString and is parsed by JsonWork1 or JsonWork2, chosen by Value, into the Name rows of
 * HomeListView. Tapping a row runs HomeFetchPhoneCompare or HomeFetchLaptopCompare, which open
 * PhoneDetails or LaptopDetails with the reply. The back arrow, the back key and onResume all put
 * the search views back to the idle main layout.
 */
package in.lorralix.lorralix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.ListAdapter;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;
import in.lorralix.lorralix.classes.ListItem;
import in.lorralix.lorralix.classes.RecycleItem;
import in.lorralix.lorralix.classes.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold the views found in onCreate plus the search state shared between the listeners,
 * the three AsyncTask inner classes and the JsonWork methods.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Maps each slide's description text to its drawable id; onCreate builds one slider page per
     * entry.
     */
    HashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();

    private Toolbar homeToolbar;
    /**
     * Value is 0 until a type is chosen in the search dialog, then 1 for phones or 2 for laptops.
     * It is sent with every search and read again when a result arrives and when a row is tapped.
     * With 0, onPostExecute calls neither JsonWork method and the reply is dropped. Match_Count is
     * the number of rows in the last successful result.
     */
    private int Value = 0, Match_Count = 0;
    /**
     * Name holds the row strings shown in HomeListView. Permissions is the list checked and
     * requested in onCreate.
     */
    private String [] Name,Permissions ={Manifest.permission.INTERNET};
    /**
     * JsonString carries the last HomeSearchTask result from onPostExecute to JsonWork1 or
     * JsonWork2. SearchQuery is the bar text, lower-cased and trimmed, that is posted as the
     * search name.
     */
    private String JsonString, SearchQuery = "";
    /**
     * Holds the most recently started search task, so a later keystroke or the close button can
     * cancel it while it is unfinished.
     */
    private HomeSearchTask homeSearchTask;
    private DrawerLayout navigationBar;
    private ListView listViewNav;
    private ActionBarDrawerToggle toggle;
    private ArrayList<ListItem> listItemArrayList;
    private ListAdapter listAdapter;
    private SliderLayout sliderLayout;
    private Button compare, findDevice;
    private LinearLayout SocialMedia, BestScreen, BestSelfie, BestCamera, BestBudget, BestSpec, BestLaptop;
    private RecyclerView recyclerView;
    private RecycleItem recycleItem;
    /**
     * Holds the dialog last built by ShowDialogueBox or ShowDialogueBoxForSearch. The dialog's
     * button listeners dismiss it through this field when clicked, so it must be assigned before
     * the user can press a button.
     */
    private AlertDialog alertDialog;
    private LinearLayout HomeSearchBarLayout, HomeSearchResultLayout, HomeMainLayout;
    private ListView HomeListView;
    private EditText HomeSearchBar;
    private ImageView HomeSearchBack, SearchCloseButton;
    private TextView HomeStatusText;
    private ProgressBar HomeProgressIndicator;

    private RecyclerView.LayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be found before the listeners below use them, and the toolbar must be set
        // as the action bar before getSupportActionBar is called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        homeToolbar = (Toolbar) findViewById(R.id.HomeToolbar);
        navigationBar = (DrawerLayout) findViewById(R.id.NavigationBar);
        listViewNav = (ListView) findViewById(R.id.ListViewNav);
        sliderLayout = (SliderLayout) findViewById(R.id.Slide);
        compare = (Button) findViewById(R.id.Compare);
        findDevice = (Button) findViewById(R.id.FindDevice);
        HomeListView = (ListView) findViewById(R.id.HomeListView);
        HomeSearchBack = (ImageView) findViewById(R.id.HomeSearchBack);
        SearchCloseButton = (ImageView) findViewById(R.id.SearchCloseButton);
        HomeSearchBar = (EditText) findViewById(R.id.HomeSearchBar);
        HomeStatusText = (TextView) findViewById(R.id.HomeStatusText);
        HomeProgressIndicator = (ProgressBar) findViewById(R.id.HomeProgressIndicator);
        HomeSearchResultLayout = (LinearLayout) findViewById(R.id.HomeSearchResultLayout);
        HomeSearchBarLayout = (LinearLayout) findViewById(R.id.HomeSearchBarLayout);
        HomeMainLayout = (LinearLayout) findViewById(R.id.HomeMainLayout);
        BestScreen = (LinearLayout) findViewById(R.id.BestScreen);
        BestSelfie = (LinearLayout) findViewById(R.id.BestSelfie);
        BestCamera = (LinearLayout) findViewById(R.id.BestCamera);
        BestBudget = (LinearLayout) findViewById(R.id.BestBudget);
        BestSpec = (LinearLayout) findViewById(R.id.BestSpec);
        BestLaptop = (LinearLayout) findViewById(R.id.BestLaptop);
        SocialMedia = (LinearLayout) findViewById(R.id.SocialMedia);

        // hasPermission returns true below Android M, so the request with code 1 is only made on M
        // and later when a permission is missing.
        if (!hasPermission(this, Permissions)) {
            ActivityCompat.requestPermissions(this, Permissions, 1);
        }

        // Keeps the soft keyboard closed when the screen opens, even though the search bar is an
        // EditText.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(HomeSearchBar.getWindowToken(), 0);

        layoutManager = new LinearLayoutManager(this);

        listItemArrayList = new ArrayList<>();

        // Without this, getSupportActionBar() below would return null and the call on it would
        // throw.
        setSupportActionBar(homeToolbar);

        // Keys must all differ, since a repeated key would overwrite an earlier put and drop a
        // slide. LinkedHashMap keeps insertion order, so slides show slidera, sliderb, sliderc,
        // sliderd.
        file_maps.put(" ", R.drawable.slidera);
        file_maps.put("  ", R.drawable.sliderb);
        file_maps.put("   ", R.drawable.sliderc);
        file_maps.put("    ", R.drawable.sliderd);

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getApplicationContext());
            // one slide per image; the blank keys keep the descriptions empty
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);

            sliderLayout.addSlider(textSliderView);
        }
        // Accordion page transitions, indicator dots centred at the bottom, and 3000 ms between
        // automatic slides. The slider is not clickable, so tapping a slide does nothing.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setDuration(3000);
        sliderLayout.setClickable(false);
        int[] ListImages = {R.drawable.ic_compare_green, R.drawable.ic_find_in_page_green, R.drawable.ic_chart_green, R.drawable.ic_info_green, R.drawable.connect_icon, R.drawable.ic_feedback_green, R.drawable.ic_share_green, R.drawable.ic_android_green};

        String[] Drawer_Items = {"Compare", "Find Device", "Top Charts", "About", "Connect", "Feedback", "Share", "App Info"};

        // Shows the home button that the drawer toggle turns into the drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Links the drawer to the toolbar's home button. For it to work, onPostCreate must call
        // syncState, and onConfigurationChanged and onOptionsItemSelected must forward to it. The
        // two overrides only call super.
        toggle = new ActionBarDrawerToggle(this, navigationBar, R.string.Drawer_Open, R.string.Drawer_Close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };


        ListItem item;
        // ListImages must be as long as Drawer_Items. The position i is also the case number in the
        // drawer click switch.
        for (int i = 0; i < Drawer_Items.length; i++) {
            item = new ListItem(Drawer_Items[i], ListImages[i]);
            listItemArrayList.add(item);
        }
        listAdapter = new ListAdapter(this, listItemArrayList);

        listViewNav.setAdapter(listAdapter);

        toggle.setDrawerIndicatorEnabled(true);
        navigationBar.addDrawerListener(toggle);

        // Positions 0 and 1 open the phone or laptop chooser in compare mode (1) or find mode (2).
        // Positions 2 to 5 and 7 start their activities, and 6 opens a share chooser with a
        // plain-text link.
        listViewNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                switch (i) {
                    case 0:
                        ShowDialogueBox(1);
                        break;
                    case 1:
                        ShowDialogueBox(2);
                        break;
                    case 2:
                        intent = new Intent(HomeActivity.this, TopChartPhone.class);
                        startActivity(intent);
                        break;

                    case 3:
                        intent = new Intent(HomeActivity.this, AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(HomeActivity.this, ConnectActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(HomeActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                        break;

                    case 6:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "Download Let's Ponder from Play store. Find Compare and buy device that suits you Link:- https://play.google.com/store/apps/details?id=in.lorralix.lorralix ");
                        startActivity(Intent.createChooser(share, "Select an application to share download link"));
                        break;
                    case 7:
                        intent = new Intent(HomeActivity.this, AppInfo.class);
                        startActivity(intent);
                        break;
                }
                // Runs after every tap, including one outside cases 0 to 7, so the drawer closes
                // whatever was chosen.
                navigationBar.closeDrawers();
            }
        });

        // The social media tile opens the same screen as drawer entry 4.
        SocialMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, ConnectActivity.class);
                startActivity(intent);
            }
        });

        // Same as drawer entries 0 and 1: mode 1 is compare and mode 2 is find device.
        compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogueBox(1);
            }
        });

        findDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogueBox(2);
            }
        });

        // Leaves search and shows the main layout again. Clearing the text goes through the
        // TextWatcher, which starts a search for an empty name. When that result arrives,
        // JsonWork1 or JsonWork2 sees the empty bar and only resets the list and status.
        HomeSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeSearchResultLayout.setVisibility(View.GONE);
                HomeSearchBarLayout.setVisibility(View.GONE);
                HomeSearchBar.setText("");
                SearchCloseButton.setVisibility(View.GONE);
                HomeStatusText.setText("Enter Search");
                HomeListView.setAdapter(null);
                HomeProgressIndicator.setVisibility(View.GONE);
                HomeMainLayout.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchBar.getWindowToken(), 0);

            }
        });

        // setText("") runs the TextWatcher first, which starts a new task for the empty query. So
        // homeSearchTask here is normally that new task. Cancelling it stops onPostExecute from
        // running, which is why the idle state is set directly in this block.
        SearchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeSearchBar.setText("");
                SearchCloseButton.setVisibility(View.GONE);
                if (homeSearchTask != null && homeSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    homeSearchTask.cancel(true);
                    HomeProgressIndicator.setVisibility(View.GONE);
                    HomeStatusText.setText("Enter Search");
                    HomeListView.setAdapter(null);
                }
            }
        });


        // Only onTextChanged does any work. Each edit, including a setText call from code, starts
        // a new search.
        HomeSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The close button is shown only while the bar holds at least one character.
                if (HomeSearchBar.length() > 0) {
                    SearchCloseButton.setVisibility(View.VISIBLE);
                } else
                    SearchCloseButton.setVisibility(View.GONE);
                // For example, "  Pixel 3 " is posted as "pixel 3".
                SearchQuery = HomeSearchBar.getText().toString().toLowerCase().trim();

                // A cancelled AsyncTask calls onCancelled instead of onPostExecute. So a slower
                // reply to an earlier keystroke cannot overwrite the list for newer text.
                if (homeSearchTask != null && homeSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    homeSearchTask.cancel(true);
                }

                // Request body: {"Name": query, "Value": 1 or 2}. The server is told which kind of
                // device to search.
                JSONObject object = new JSONObject();
                try {
                    object.put("Name", SearchQuery);
                    object.put("Value", Value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // execute returns the task itself; the cast keeps it as a HomeSearchTask so it can
                // be cancelled later. By default the platform runs AsyncTasks one at a time on a
                // shared background thread.
                homeSearchTask = (HomeSearchTask) new HomeSearchTask().execute(object.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The row text comes from the Name array behind the ArrayAdapter. With Value 1 the phone
        // name is posted as "phonename". With Value 2 the "Name,Model" row is split into two
        // fields. With any other Value nothing happens.
        HomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String Selected_Row = (String) HomeListView.getItemAtPosition(i);
                JSONObject object = new JSONObject();
                if (Value == 1) {
                    try {
                        object.put("phonename", Selected_Row);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new HomeFetchPhoneCompare().execute(object.toString());
                } else if (Value == 2) {
                    try {
                        // Relies on the "Name,Model" form built in JsonWork2. "A,B" gives
                        // Laptop_Name "A" and Model "B", and "A," an empty Model.
                        StringTokenizer stringTokenizer = new StringTokenizer(Selected_Row, ",");
                        String Name_Laptop = stringTokenizer.nextToken();
                        String Model_Laptop = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "";
                        object.put("Laptop_Name", Name_Laptop);
                        object.put("Model", Model_Laptop);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new HomeFetchLaptopCompare().execute(object.toString());
                }
            }
        });

        // Each of the six "Best" tiles only starts its own activity; they share no state with the
        // search.
        BestScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestScreenActivity.class);
                startActivity(intent);
            }
        });

        BestSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestSelfieActivity.class);
                startActivity(intent);
            }
        });

        BestCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestCameraActivity.class);
                startActivity(intent);
            }
        });

        BestBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestBudgetActivity.class);
                startActivity(intent);
            }
        });
        BestSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestSpecActivity.class);
                startActivity(intent);
            }
        });
        BestLaptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BestLaptopActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Returns false at the first permission not granted. Below Android M, or with a null context
     * or array, it returns true without checking, and an empty array also gives true.
     */
    public boolean hasPermission(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Turns the phone search reply in JsonString into list rows. The empty-bar check comes first,
     * so a reply for text that has since been erased clears the list instead of filling it. The
     * expected form is {"error": false, "Data": [{"Name": ...}, ...]}. For example, Data
     * [{"Name":"A"},{"Name":"B"}] gives Name = {"A","B"} and Match_Count 2.
     */
    public void JsonWork1() {
        if (HomeSearchBar.length() < 1) {
            HomeStatusText.setText("Enter Search");
            Name = new String[0];

            HomeProgressIndicator.setVisibility(View.GONE);
            HomeListView.setAdapter(null);

        } else {
            // This status stays only on success. The error branch and the catch blocks below
            // overwrite it.
            HomeStatusText.setText("Search Result");
            JSONObject Object;
            try {
                Object = new JSONObject(JsonString);
                Boolean error = Object.getBoolean("error");
                // A missing "error" key makes getBoolean throw JSONException, which ends in the
                // catch below rather than in "No result found".
                if (!error) {
                    JSONArray m_jArry = Object.getJSONArray("Data");
                    Match_Count = m_jArry.length();
                    Name = new String[Match_Count];
                    JSONObject formDetailJson;
                    for (int i = 0; i < m_jArry.length(); i++) {
                        formDetailJson = (JSONObject) m_jArry.get(i);
                        Name[i] = formDetailJson.getString("Name");

                    }
                } else {
                    HomeStatusText.setText("No result found");
                    Name = new String[0];
                }
                // Each row shows one Name string. When error is true, the array is empty and the
                // list shows no rows.
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Name);
                HomeProgressIndicator.setVisibility(View.GONE);
                HomeListView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                // "NOT_OK", "Server_Error" or a reply of another form: the search failed.
                HomeStatusText.setText("Unexpected Error Please Try Again some time");
                HomeProgressIndicator.setVisibility(View.GONE);
                HomeListView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like JsonWork1, for the laptop search. Each row joins two fields: Name "X" and Model
     * "15" give the row "X,15". A missing "Model" key throws JSONException and ends in the error
     * message.
     */
    public void JsonWork2() {
        if (HomeSearchBar.length() < 1) {
            HomeStatusText.setText("Enter Search");
            Name = new String[0];

            HomeProgressIndicator.setVisibility(View.GONE);
            HomeListView.setAdapter(null);

        } else {
            HomeStatusText.setText("Search Result");
            JSONObject Object;
            try {
                Object = new JSONObject(JsonString);
                Boolean error = Object.getBoolean("error");
                if (!error) {
                    JSONArray m_jArry = Object.getJSONArray("Data");
                    Match_Count = m_jArry.length();
                    Name = new String[Match_Count];
                    JSONObject formDetailJson;
                    for (int i = 0; i < m_jArry.length(); i++) {
                        formDetailJson = (JSONObject) m_jArry.get(i);
                        Name[i] = formDetailJson.getString("Name")+","+formDetailJson.getString("Model");

                    }
                } else {
                    HomeStatusText.setText("No result found");
                    Name = new String[0];
                }
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Name);
                HomeProgressIndicator.setVisibility(View.GONE);
                HomeListView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                // "NOT_OK", "Server_Error" or a reply of another form: the search failed.
                HomeStatusText.setText("Unexpected Error Please Try Again some time");
                HomeProgressIndicator.setVisibility(View.GONE);
                HomeListView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mode 1 offers compare: SearchActivity gets the extra "Value", 1 for phone or 2 for laptop.
     * Any other mode offers find device and starts FindPhone or FindLaptop. Both dialogs use the
     * select_device layout with a phone button and a laptop button.
     */
    private void ShowDialogueBox(final int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.select_device, null);
        builder.setView(mView);
        builder.setCancelable(true);
        if (mode == 1)
            builder.setTitle("Select Compare");
        else
            builder.setTitle("Select Device");
        Button DialoguePhone = (Button) mView.findViewById(R.id.AlertDialoguePhoneButton);
        Button DialogueLaptop = (Button) mView.findViewById(R.id.AlertDialogueLaptopButton);

        DialogueLaptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                    intent.putExtra("Value", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, FindLaptop.class);
                    startActivity(intent);
                }
                // Closes the chooser after the new activity is started, so it is not showing when
                // the user comes back.
                alertDialog.dismiss();
            }
        });

        DialoguePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, FindPhone.class);
                    startActivity(intent);
                }
                alertDialog.dismiss();
            }
        });

        // Stored in the field before show, so both button listeners can dismiss this dialog.
        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Uses the same chooser layout, but instead of starting an activity it opens the search in
     * this screen for the chosen device type.
     */
    private void ShowDialogueBoxForSearch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.select_device, null);
        builder.setView(mView);
        builder.setCancelable(true);

        builder.setTitle("Select Search");
        Button DialoguePhone = (Button) mView.findViewById(R.id.AlertDialoguePhoneButton);
        Button DialogueLaptop = (Button) mView.findViewById(R.id.AlertDialogueLaptopButton);

        DialogueLaptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeSearchBarLayout.setVisibility(View.VISIBLE);
                HomeSearchResultLayout.setVisibility(View.VISIBLE);
                HomeMainLayout.setVisibility(View.GONE);
                HomeSearchBar.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Forces the keyboard up, because the bar only just became visible and
                // requestFocus alone may not show it.
                imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Value is set before the dialog closes, so the first keystroke already sends the
                // chosen type, and the bar's query runs again so only laptop rows are listed. The
                // phone rows go at once: a tap on one would be read as a laptop.
                Value = 2;
                HomeListView.setAdapter(null);
                HomeSearchBar.setText(HomeSearchBar.getText());
                HomeSearchBar.setSelection(HomeSearchBar.length());

                alertDialog.dismiss();
            }
        });

        DialoguePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeSearchBarLayout.setVisibility(View.VISIBLE);
                HomeSearchResultLayout.setVisibility(View.VISIBLE);
                HomeMainLayout.setVisibility(View.GONE);
                HomeSearchBar.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Same steps as the laptop button, with Value 1, so searches and row taps go the
                // phone way.
                Value = 1;
                HomeListView.setAdapter(null);
                HomeSearchBar.setText(HomeSearchBar.getText());
                HomeSearchBar.setSelection(HomeSearchBar.length());

                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * While the search bar is showing, back closes the search and restores the main layout, with
     * the same steps as the back arrow. Otherwise the activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        if (HomeSearchBarLayout.getVisibility() == View.VISIBLE) {
            HomeSearchResultLayout.setVisibility(View.GONE);
            HomeSearchBarLayout.setVisibility(View.GONE);
            HomeSearchBar.setText("");
            SearchCloseButton.setVisibility(View.GONE);
            HomeStatusText.setText("Enter Search");
            HomeListView.setAdapter(null);
            HomeProgressIndicator.setVisibility(View.GONE);
            HomeMainLayout.setVisibility(View.VISIBLE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchBar.getWindowToken(), 0);
        } else
            super.onBackPressed();
    }

    /**
     * Hides the keyboard so it is not left open over the next screen.
     */
    @Override
    protected void onPause() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchBar.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Coming back from any other screen closes an open search, so the list never shows rows from
     * before the user left.
     */
    @Override
    protected void onResume() {
        if (HomeSearchBarLayout.getVisibility() == View.VISIBLE) {
            HomeSearchResultLayout.setVisibility(View.GONE);
            HomeSearchBarLayout.setVisibility(View.GONE);
            HomeSearchBar.setText("");
            SearchCloseButton.setVisibility(View.GONE);
            HomeStatusText.setText("Enter Search");
            HomeListView.setAdapter(null);
            HomeProgressIndicator.setVisibility(View.GONE);
            HomeMainLayout.setVisibility(View.VISIBLE);
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchBar.getWindowToken(), 0);
        // Empties the "Compare" preferences each time this activity is shown, so a comparison
        // always starts with nothing selected. apply() writes asynchronously.
        SharedPreferences.Editor editor1 = getSharedPreferences("Compare", MODE_PRIVATE).edit();
        editor1.clear();
        editor1.apply();
        super.onResume();
    }

    /**
     * Posts the query JSON to the search API in the background and returns either the reply body
     * or a marker string. The fields are set when the task is created on the UI thread, so each
     * keystroke's task builds its own Api_Defined, Response and HttpRequest.
     */
    public class HomeSearchTask extends AsyncTask<String, String, String> {

        private Api_Defined api_defined = new Api_Defined();
        String URL_Api = api_defined.getSearch_Api();
        String StringToPost;
        String StringFromServer;
        int ServerResponseCode;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. JsonWork1, JsonWork2 and the close
            // button hide the indicator again.
            HomeProgressIndicator.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Value is read when the reply arrives, not when the request was sent. If the type is
            // switched while a request is running, the reply is parsed by the method for the new
            // type.
            JsonString = s;
            if (Value == 1) {
                JsonWork1();
            } else if (Value == 2) {
                JsonWork2();
            }
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... strings) {
            StringToPost = strings[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            // Logs the full reply body under the tag "Hello".
            Log.d("Hello"," Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Maps the status code to a result. 200 gives the body. 500 to 599 gives
            // "Server_Error". 600 and above also gives the body. Anything else, such as 404 or
            // 201, gives "NOT_OK". For example, 503 gives "Server_Error".
            if ((ServerResponseCode == HttpURLConnection.HTTP_OK) || (ServerResponseCode >= 500)) {
                if (ServerResponseCode >= 500 && ServerResponseCode < 600)
                    StringFromServer = "Server_Error";
                else
                    StringFromServer = response.getJson_Response_String();

            } else {
                // "NOT_OK" and "Server_Error" are not JSON, so JsonWork1/JsonWork2 throw
                // JSONException when parsing them, and the catch reports the failure.
                StringFromServer = "NOT_OK";
            }
            Log.d("Hello","String From Server "+ StringFromServer);
            return StringFromServer;
        }
    }

    /**
     * Fetches the details of the tapped phone and opens PhoneDetails with them. A progress dialog
     * that cannot be cancelled blocks the screen until the reply arrives.
     */
    public class HomeFetchPhoneCompare extends AsyncTask<String, String, String> {

        Api_Defined api_defined = new Api_Defined();
        String URL_Api = api_defined.getBase_Mobile_Api() + api_defined.getPhone_Details_Api();
        String StringToPost;
        /**
         * This initial value is never returned: every branch of doInBackground assigns a new one.
         */
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HomeActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringToPost = strings[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello"," Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Same mapping as HomeSearchTask, written the other way round. A code other than 200
            // below 500 gives "NOT_OK", 500 to 599 gives "Server_Error", and 600 and above gives
            // the body.
            if ((ServerResponseCode != HttpURLConnection.HTTP_OK)) {
                if (ServerResponseCode < 500)
                    StringFromServer = "NOT_OK";
                else if (ServerResponseCode >= 500 && ServerResponseCode < 600)
                    StringFromServer = "Server_Error";
                else
                    StringFromServer = response.getJson_Response_String();
            } else {
                StringFromServer = response.getJson_Response_String();
            }
            Log.d("Hello","String From Server "+StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            // Each marker gets its own alert. Any other string is treated as the details JSON and
            // passed on without parsing here.
            if (s.equals("NOT_OK")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setMessage("Unexpected Error Please Try Again some time");
                alertDialogBuilder.setPositiveButton("Ok", null);
                alertDialogBuilder.create().show();
            } else if (s.equals("Server_Error")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setMessage("Unable to connect try again later");
                alertDialogBuilder.setPositiveButton("Ok", null);
                alertDialogBuilder.create().show();
            } else {
                // PhoneDetails receives the raw reply in the extra "Json".
                Intent intent = new Intent(HomeActivity.this, PhoneDetails.class);
                intent.putExtra("Json", s);
                startActivity(intent);
            }
        }
    }

    /**
     * Laptop version of HomeFetchPhoneCompare. It posts the "Laptop_Name" and "Model" pair to the
     * laptop details URL and opens LaptopDetails with the reply in the extra "Json".
     */
    public class HomeFetchLaptopCompare extends AsyncTask<String, String, String> {

        Api_Defined api_defined = new Api_Defined();
        String URL_Api = api_defined.getBase_Laptop_Api() + api_defined.getLaptop_Details_Api();
        String StringToPost;
        String StringFromServer = "LOL";
        int ServerResponseCode;
        Response response = new Response();
        HttpRequest httpRequest = new HttpRequest();
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HomeActivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringToPost = strings[0];
            response = httpRequest.Post_Method(StringToPost, URL_Api);
            Log.d("Hello"," Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Same status code mapping as HomeFetchPhoneCompare.
            if ((ServerResponseCode != HttpURLConnection.HTTP_OK)) {
                if (ServerResponseCode < 500)
                    StringFromServer = "NOT_OK";
                else if (ServerResponseCode >= 500 && ServerResponseCode < 600)
                    StringFromServer = "Server_Error";
                else
                    StringFromServer = response.getJson_Response_String();
            } else {
                StringFromServer = response.getJson_Response_String();

            }
            Log.d("Hello","String From Server "+StringFromServer);
            return StringFromServer;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            progressDialog.dismiss();
            if (s.equals("NOT_OK")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setMessage("Unexpected Error Please Try Again some time");
                alertDialogBuilder.setPositiveButton("Ok", null);
                alertDialogBuilder.create().show();
            } else if (s.equals("Server_Error")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
                alertDialogBuilder.setMessage("Unable to connect try again later");
                alertDialogBuilder.setPositiveButton("Ok", null);
                alertDialogBuilder.create().show();
            } else {
                Intent intent = new Intent(HomeActivity.this, LaptopDetails.class);
                intent.putExtra("Json", s);
                startActivity(intent);
            }
        }
    }


    /**
     * Only the Search_Menu item gets a click listener. Returning false does not consume the click,
     * so the item also reaches onOptionsItemSelected, where the toggle ignores it and super
     * handles it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.Search_Menu);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                ShowDialogueBoxForSearch();
                return false;
            }
        });
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle can update its icon for the new configuration.
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the saved state is restored, so the toolbar icon matches whether the drawer
        // is open or closed.
        toggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button and opens or closes the drawer. Other items
        // go to the default handling.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
