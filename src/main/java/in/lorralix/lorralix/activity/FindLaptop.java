/*
 * Lets the user pick laptop filters in thirteen categories from a grid, turns each category's
 * ticked options into a bracketed text condition, posts them all as one JSON object from a
 * background task, and opens the result screen on success. Tapping a grid cell calls ShowDialogue,
 * whose Ok handler sets entries in that category's boolean array. Those arrays are the state
 * shared by the dialogs, ResetFilter and GetStrings. The floating button must call GetStrings
 * before CreateJson, because CreateJson reads Brand_String and the condition fields that
 * GetStrings rebuilds. FindLaptopRequest shows a progress dialog, posts the JSON, sorts the reply
 * by HTTP status, and then shows an error dialog or starts SearchedLaptop with the reply body.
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
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields carry every filter choice between events: the dialogs write the boolean
 * arrays, GetStrings reads them into the condition strings, and the nested task reads only the
 * JSON text it is handed. All handlers run on the main thread except doInBackground, which touches
 * only the task's own fields.
 */
public class FindLaptop extends AppCompatActivity {
    private GridAdapter gridAdapter;
    private Toolbar findLaptopToolbar;
    private GridView gridViewLaptop;
    private FloatingActionButton floatingButtonFindLaptop;
    /**
     * Backing list for the category grid. It is created in Initialize and filled with the thirteen
     * icon and label pairs in onCreate, so Initialize must run first or the add calls fail on
     * null.
     */
    private ArrayList<SingleGridPhoneData> arrayList;
    /**
     * Reused by every ShowDialogue branch. Each opening replaces both builder and alertDialog, so
     * they refer only to the most recently opened filter dialog.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    // Brand
    private String[] Brand_List;
    /**
     * Tick state for the brand options, with sixteen entries. Index i is the label Brand_List[i]
     * in the dialog and the name Brand_Array[i] in GetStrings. The Brand_Laptop resource must
     * therefore list brands in the same order as Brand_Array, or the names sent will not match
     * what was ticked.
     */
    private boolean[] Brand_Checked;
    /**
     * Brand names that CreateJson sends under Brand_Name: only the ticked names, or all sixteen
     * when none or all sixteen are ticked. It stays null until the first GetStrings call, which is
     * why CreateJson must run after it.
     */
    private String[] Brand_String;
    /**
     * Labels ticked during the latest Brand dialog, copied from that dialog's list when Ok is
     * pressed and then matched back to indexes.
     */
    private String[] Brand_Selected;

    //Type
    private String[] Type_List;
    /**
     * Seven entries. GetStrings maps indexes 0 to 6 to the Everyday, Personal, Gaming, Office,
     * Premium, Business and Mobility LIKE clauses, in that order.
     */
    private boolean[] Type__Checked;
    private String[] Type_Selected;

    //CPU
    private String[] CPU_List;
    /**
     * Two entries: index 0 becomes the Intel clause and index 1 the AMD clause in GetStrings.
     */
    private boolean[] CPU_Checked;
    private String[] CPU_Selected;

    //Cache

    private String[] Cache_List;
    /**
     * Two entries. Index i becomes Cache_check = i + 1, so index 0 sends Cache_check = 1.
     */
    private boolean[] Cache_Checked;
    private String[] Cache_Selected;

    //RAM

    private String[] RAM_List;
    /**
     * Four entries, each a RAM band in GetStrings tested against Ram_1 or Ram_2: up to 4, 4 to 8,
     * 8 to 12, and 12 up to under 100.
     */
    private boolean[] RAM_Checked;
    private String[] RAM_Selected;

    //Graphic Card

    private String[] Graphic_Card_List;
    /**
     * Four entries. Unlike the other numbered categories, the index is used as it is, so index 0
     * sends Gpu_check = 0 and index 3 sends Gpu_check = 3.
     */
    private boolean[] Graphic_Card_Checked;
    private String[] Graphic_Card_Selected;

    //Storage Type

    private String[] Storag_Type_List;
    /**
     * Three entries, matched in GetStrings to SSD, HDD and SSHD in that order.
     */
    private boolean[] Storage_Type_Checked;
    private String[] Storage_Type_Selected;

    //Storage

    private String[] Storage_List;
    /**
     * Five entries. Index i becomes Ssd_1 = i + 1 or Hdd_1 = i + 1, so index 2 sends the value 3.
     */
    private boolean[] Storage_Checked;
    private String[] Storage_Selected;

    //OS

    private String[] OS_List;
    /**
     * Six entries. Index i becomes OS_check = i + 1, covering values 1 to 6.
     */
    private boolean[] OS_Checked;
    private String[] OS_Selected;

    //Screen Size

    private String[] Screen_List;
    /**
     * Four entries, each a Screen_check band: above 7 up to 12, above 12 up to 15, above 15 up to
     * 17, and above 17.
     */
    private boolean[] Screen_Checked;
    private String[] Screen_Selected;

    //Resolution

    private String[] Resolution_List;
    /**
     * Four entries. Index i becomes Resolution_check = i + 1.
     */
    private boolean[] Resolution_Checked;
    private String[] Resolution_Selected;

    //Thunder Bolt

    private String[] Thunder_List;
    /**
     * Two entries: index 0 matches Thunderbolt text containing Yes, 1, 2 or 3, and index 1 matches
     * text containing No.
     */
    private boolean[] Thunder_Checked;
    private String[] Thunder_Selected;

    //Touch Screen

    private String[] Touch_List;
    /**
     * Two entries: index 0 matches Touchscreen text containing Yes, and index 1 text containing
     * No.
     */
    private boolean[] Touch_Checked;
    private String[] Touch_Selected;

    /**
     * The Brand dialog's Ok handler points this at the same array object as Brand_Checked, not a
     * copy. It shows Brand_Checked's current contents until ResetFilter gives Brand_Checked a new
     * array; after that it still refers to the old one.
     */
    private boolean[] Brand_Checked_Old;
    /**
     * Holds Arrays.toString of the chosen brand names, for example "[apple, lenovo]", or an empty
     * string when none or all sixteen are ticked. GetStrings sets it after building Brand_String.
     */
    private String TestString;
    /**
     * Condition text for each category, sent by CreateJson. Each starts as a lone opening bracket,
     * and GetStrings restores that before appending clauses, so earlier presses of the button
     * leave nothing behind. After GetStrings, each holds its grouped clauses or its category's
     * fallback clause.
     */
    private String Cache_String = "(", CPU_String = "(", Graphic_Card_String = "(", OS_String = "(", RAM_String = "(",
            Thunder_String = "(", Touch_String = "(", Type_String = "(", Storage_String = "(", Storage_Type_String = "(", Screen_String = "(", Resolution_String = "(";
    /**
     * Brand_Count is set to zero at the start of every GetStrings and then decides whether
     * Brand_String lists the ticked brands or all of them. The other counters are increased by the
     * counting loops in GetStrings.
     */
    private int Cache_Count = 0, CPU_Count = 0, Graphic_Card_Count = 0, OS_Count = 0, RAM_Count = 0, Thunder_Count = 0,
            Touch_Count = 0, Type_Count = 0, Storage_Count = 0, Storage_Type_Count = 0, Screen_Count = 0, Resolution_Count = 0, Expand_Count = 0,
            Brand_Count = 0;
    /**
     * Each of these is pointed by its dialog's Ok handler at the category's tick array itself, the
     * same way Brand_Checked_Old is.
     */
    private boolean[] Cache_Checked_Old;
    private boolean[] CPU_Checked_Old;
    private boolean[] Graphic_Card_Checked_Old;
    private boolean[] OS_Checked_Old;
    private boolean[] RAM_Checked_Old;
    private boolean[] Thunder_Checked_Old;
    private boolean[] Touch_Checked_Old;
    private boolean[] Type_Checked_Old;
    private boolean[] Storage_Checked_Old;
    private boolean[] Storage_Type_Checked_Old;
    private boolean[] Screen_Checked_Old;
    private boolean[] Resolution_Checked_Old;

    /**
     * Builds the screen: finds the views, creates the state arrays, installs the toolbar, fills
     * the grid with thirteen categories, and wires the grid and the floating button to the dialog
     * and request paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findlaptop);

        findLaptopToolbar = (Toolbar) findViewById(R.id.FindLaptopToolbar);
        gridViewLaptop = (GridView) findViewById(R.id.GridViewLaptop);
        floatingButtonFindLaptop = (FloatingActionButton) findViewById(R.id.FloatingButtonFindLaptop);

        // Must come before the grid loop below, which adds to the list this call creates. It must
        // also come before any dialog opens, since each dialog reads a tick array allocated here.
        Initialize();

        setSupportActionBar(findLaptopToolbar);
        // Shows the up arrow on the toolbar. The navigation listener set just below finishes the
        // activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Filter");
        findLaptopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the filter screen. The filter choices live only in this activity's
                // fields, so they go with it.
                finish();
            }
        });


        // Labels for the grid cells. Their order fixes the grid positions, and position p opens
        // ShowDialogue case p + 1, so Brands at position 0 opens case 1 and Touchscreen at
        // position 12 opens case 13.
        String[] categories = {
                "Brands",
                "Type",
                "CPU",
                "Cache",
                "RAM",
                "Graphic Card",
                "Storage Type",
                "Storage",
                "OS",
                "Screen Size",
                "Resolution",
                "Thunder",
                "Touchscreen"
        };

        // Icons parallel to categories, one per label at the same index. Both arrays hold thirteen
        // entries and must stay the same length, because the loop below indexes categories within
        // ImageID's bounds.
        int[] ImageID = {
                R.drawable.laptop_brand_100dp,
                R.drawable.laptop_type_100dp,
                R.drawable.laptop_cpu_100dp,
                R.drawable.laptop_cache_100dp,
                R.drawable.laptop_ram_100dp,
                R.drawable.laptop_graphic_100dp,
                R.drawable.laptop_storagetype_100dp,
                R.drawable.laptop_storage_100dp,
                R.drawable.laptop_os_100dp,
                R.drawable.laptop_screen_100dp,
                R.drawable.laptop_resolution_100dp,
                R.drawable.laptop_thunder_100dp,
                R.drawable.laptop_touch_100dp
        };

        // Pairs icon i with label i into one grid item. A longer ImageID would throw when reading
        // categories[i].
        for (int i = 0; i < ImageID.length; i++) {
            SingleGridPhoneData item = new SingleGridPhoneData(ImageID[i], categories[i]);
            arrayList.add(item);
        }
        gridAdapter = new GridAdapter(this, arrayList);
        gridViewLaptop.setAdapter(gridAdapter);

        // Builds the request in two steps, and the order matters. GetStrings turns the current
        // tick arrays into Brand_String and the condition strings; CreateJson then reads those
        // fields into the JSON body and starts the request.
        floatingButtonFindLaptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetStrings();
                CreateJson();
            }
        });

        gridViewLaptop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every position from 0 to 12 opens the dialog for category position + 1, so
                // tapping RAM at position 4 opens case 5. Any other position opens nothing.
                switch (position) {
                    case 0:
                        ShowDialogue(position + 1);
                        break;
                    case 1:
                        ShowDialogue(position + 1);
                        break;
                    case 2:
                        ShowDialogue(position + 1);
                        break;
                    case 3:
                        ShowDialogue(position + 1);
                        break;
                    case 4:
                        ShowDialogue(position + 1);
                        break;
                    case 5:
                        ShowDialogue(position + 1);
                        break;
                    case 6:
                        ShowDialogue(position + 1);
                        break;
                    case 7:
                        ShowDialogue(position + 1);
                        break;
                    case 8:
                        ShowDialogue(position + 1);
                        break;
                    case 9:
                        ShowDialogue(position + 1);
                        break;
                    case 10:
                        ShowDialogue(position + 1);
                        break;
                    case 11:
                        ShowDialogue(position + 1);
                        break;
                    case 12:
                        ShowDialogue(position + 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Creates the grid list and the thirteen tick arrays, all false. Each size must equal the
     * number of entries in the matching string-array resource, because the dialog pairs labels and
     * ticks by index. The switches in GetStrings cover exactly these indexes, and Brand's 16 also
     * matches Brand_Array and the all-brands test there.
     */
    private void Initialize() {
        arrayList = new ArrayList<>();
        Brand_Checked = new boolean[16];
        Type__Checked = new boolean[7];
        CPU_Checked = new boolean[2];
        Cache_Checked = new boolean[2];
        RAM_Checked = new boolean[4];
        Graphic_Card_Checked = new boolean[4];
        Storage_Type_Checked = new boolean[3];
        Storage_Checked = new boolean[5];
        OS_Checked = new boolean[6];
        Screen_Checked = new boolean[4];
        Resolution_Checked = new boolean[4];
        Thunder_Checked = new boolean[2];
        Touch_Checked = new boolean[2];
    }

    /**
     * Packs the output of GetStrings into one JSON object: brand names as a JSON array under
     * Brand_Name, and each other category as its condition text. It logs the object and hands its
     * text to a new FindLaptopRequest.
     */
    private void CreateJson() {

        // Copies the brand names one by one so they travel as separate JSON array elements, for
        // example ["apple","lenovo"], rather than as a single string.
        JSONArray TempArrayString = new JSONArray();
        for(int i=0;i<Brand_String.length;i++){
            TempArrayString.put(Brand_String[i]);
        }
        // These keys are the names the request body carries. Graphic and Thunderbolt differ from
        // the matching field names in this class.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Brand_Name",TempArrayString);
            jsonObject.put("Type",Type_String);
            jsonObject.put("CPU",CPU_String);
            jsonObject.put("Cache",Cache_String);
            jsonObject.put("RAM",RAM_String);
            jsonObject.put("Graphic",Graphic_Card_String);
            jsonObject.put("Storage_Type",Storage_Type_String);
            jsonObject.put("Storage",Storage_String);
            jsonObject.put("OS",OS_String);
            jsonObject.put("Screen",Screen_String);
            jsonObject.put("Resolution",Resolution_String);
            jsonObject.put("Thunderbolt",Thunder_String);
            jsonObject.put("Touchscreen",Touch_String);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Hello",jsonObject.toString());
        // A new task is needed for each press, because an AsyncTask instance can be executed only
        // once.
        FindLaptopRequest findLaptopRequest = new FindLaptopRequest();
        findLaptopRequest.execute(jsonObject.toString());
    }

    /**
     * Rebuilds Brand_String and the twelve condition strings from the tick arrays. For each
     * category, every ticked index, visited in ascending order, adds one bracketed clause, joined
     * by " or " after the first, inside an outer bracket pair. A category with nothing ticked gets
     * its own fallback clause instead. For example, Type indexes 0 and 2 give ((Everyday clause)
     * or (Gaming clause)), while no Type ticks give ( Type LIKE '%%' ).
     */
    private void GetStrings() {
        // Brand names by tick index. This list must stay in the order of the Brand_Laptop labels
        // and hold sixteen entries, matching Brand_Checked's size.
        String[] Brand_Array = new String[]{"acer","apple","asus","dell","gigabyte","hcl","hp","lenovo","lg","microsoft","msi","razer","samsung","sony","toshiba","xiaomi"};
        // Resets so each press starts fresh. Without it, Brand_Count and the strings below would
        // keep the previous press's count and clauses, and new clauses would be appended after the
        // old ones.
        Brand_Count = 0;
        Type_String="(";
        CPU_String="(";
        Cache_String="(";
        RAM_String="(";
        Graphic_Card_String="(";
        Storage_Type_String="(";
        Storage_String="(";
        OS_String="(";
        Screen_String="(";
        Resolution_String="(";
        Thunder_String="(";
        Touch_String="(";
        // Counts the ticked brands first so Brand_String can be sized exactly.
        for (int i = 0; i < Brand_Checked.length; i++) {
            if (Brand_Checked[i]) {
                Brand_Count++;
            }
        }
        // When no brand is ticked, this is an empty array, which the loop below replaces with the
        // full list.
        Brand_String = new String[Brand_Count];
        int temp = 0;
        // With one to fifteen ticks, each ticked index adds its name in index order: ticks at 1
        // and 7 give Brand_String = [apple, lenovo]. With none or all sixteen ticked, the else
        // branch points Brand_String at Brand_Array itself, so the same sixteen names are sent in
        // both cases.
        for (int i = 0; i < Brand_Checked.length; i++) {
            if (Brand_Count != 0 && Brand_Count != 16) {
                if (Brand_Checked[i]) {
                    Brand_String[temp] = Brand_Array[i].toLowerCase();
                    temp++;
                }
            } else {
                Brand_String = Brand_Array;
            }
        }
        // Keeps a printable form of the selection only when it is a proper subset of the brands.
        if (Brand_Count != 0 && Brand_Count != 16) {
            TestString = Arrays.toString(Brand_String);
        } else {
            TestString = "";
        }


        // Tallies the ticked Type entries into Type_Count. The clause string below is built from
        // the ticks directly, not from this tally.
        for (int i = 0; i < Type__Checked.length; i++) {
            if (Type__Checked[i])
                Type_Count++;
        }
        // Index 0 can append without a check because nothing comes before it. Each later index
        // adds the " or " prefix only when a clause is already present, which it detects by the
        // string no longer being a lone bracket.
        for (int i = 0; i < Type__Checked.length; i++) {
            if (Type__Checked[i]) {
                switch (i) {
                    case 0:
                        Type_String+="( Type LIKE '%Everyday%' )";
                        break;
                    case 1:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Personal%' )";
                        else
                            Type_String+="( Type LIKE '%Personal%' )";
                        break;
                    case 2:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Gaming%' )";
                        else
                            Type_String+="( Type LIKE '%Gaming%' )";
                        break;
                    case 3:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Office%' )";
                        else
                            Type_String+="( Type LIKE '%Office%' )";
                        break;
                    case 4:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Premium%' )";
                        else
                            Type_String+="( Type LIKE '%Premium%' )";
                        break;
                    case 5:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Business%' )";
                        else
                            Type_String+="( Type LIKE '%Business%' )";
                        break;
                    case 6:
                        if(!Type_String.equals("("))
                            Type_String+=" or ( Type LIKE '%Mobility%' )";
                        else
                            Type_String+="( Type LIKE '%Mobility%' )";
                        break;
                    default:
                        break;
                }
            }
        }
        // Closes the outer group. If nothing was ticked, the result is exactly "()", which is
        // replaced by a LIKE '%%' clause so the field is never an empty group.
        Type_String+=")";
        if(Type_String.equals("()"))
            Type_String="( Type LIKE '%%' )";


        for (int i = 0; i < CPU_Checked.length; i++) {
            if (CPU_Checked[i])
                CPU_Count++;
        }
        // Same scheme as Type: Intel alone gives (( CPU LIKE '%Intel%' )), and ticking both joins
        // the Intel and AMD clauses with or.
        for (int i = 0; i < CPU_Checked.length; i++) {
            if (CPU_Checked[i]) {
                switch (i) {
                    case 0:
                        CPU_String+="( CPU LIKE '%Intel%' )";
                        break;
                    case 1:
                        if(!CPU_String.equals("("))
                            CPU_String+=" or ( CPU LIKE '%AMD%' )";
                        else
                            CPU_String+="( CPU LIKE '%AMD%' )";
                        break;
                    default:
                        break;
                }
            }
        }
        CPU_String+=")";
        // An empty CPU selection falls back to a LIKE '%%' clause.
        if(CPU_String.equals("()"))
            CPU_String="( CPU LIKE '%%' )";

        for (int i = 0; i < Cache_Checked.length; i++) {
            if (Cache_Checked[i])
                Cache_Count++;
        }
        // Index i selects Cache_check = i + 1, so ticking only index 1 gives (( Cache_check = 2
        // )).
        for (int i = 0; i < Cache_Checked.length; i++) {
            if (Cache_Checked[i]) {
                switch (i) {
                    case 0:
                        Cache_String+="( Cache_check = 1 )";
                        break;
                    case 1:
                        if(!Cache_String.equals("("))
                            Cache_String+=" or ( Cache_check = 2 )";
                        else
                            Cache_String+="( Cache_check = 2 )";
                        break;
                    default:
                        break;
                }
            }
        }
        Cache_String+=")";
        // An empty Cache selection becomes Cache_check >= 0.
        if(Cache_String.equals("()"))
            Cache_String="( Cache_check >= 0 )";

        for (int i = 0; i < RAM_Checked.length; i++) {
            if (RAM_Checked[i])
                RAM_Count++;
        }
        // Each index adds a band tested against either Ram_1 or Ram_2. The bands share their
        // edges, so a value of 8 satisfies both index 1 (4 to 8) and index 2 (8 to 12). Ticking
        // both joins the two bands with or.
        for (int i = 0; i < RAM_Checked.length; i++) {
            if (RAM_Checked[i]) {
                switch (i) {
                    case 0:
                        RAM_String+="( Ram_1 <= 4 or Ram_2 <= 4 )";
                        break;
                    case 1:
                        if(!RAM_String.equals("("))
                            RAM_String+=" or ( ( Ram_1  >=  4 or Ram_2 >= 4) and ( Ram_1 <= 8 or Ram_2 <= 8 ) )";
                        else
                            RAM_String+="( ( Ram_1  >=  4 or Ram_2 >= 4) and ( Ram_1 <= 8 or Ram_2 <= 8 ) )";
                        break;
                    case 2:
                        if(!RAM_String.equals("("))
                            RAM_String+=" or (  Ram_1  >= 8 or Ram_2 >= 8) and ( Ram_1 <= 12 or Ram_2 <= 12 )";
                        else
                            RAM_String+="( Ram_1  >= 8 or Ram_2 >= 8) and ( Ram_1 <= 12 or Ram_2 <= 12 )";
                        break;
                    case 3:
                        if(!RAM_String.equals("("))
                            RAM_String+=" or ( ( Ram_1  >=  12 or Ram_2 >= 12) and ( Ram_1 < 100 or Ram_2 < 100 ) )";
                        else
                            RAM_String+="( ( Ram_1  >=  12 or Ram_2 >= 12) and ( Ram_1 < 100 or Ram_2 < 100 ) )";
                        break;
                    default:
                        break;
                }
            }
        }
        RAM_String+=")";
        // With no RAM ticked, the fallback asks for a value above 0 and under 100 in either
        // column.
        if(RAM_String.equals("()"))
            RAM_String="( ( Ram_1  > 0 or Ram_2 > 0 ) and ( Ram_1 < 100 or Ram_2 < 100 ) )";

        for (int i = 0; i < Graphic_Card_Checked.length; i++) {
            if (Graphic_Card_Checked[i])
                Graphic_Card_Count++;
        }
        // Index i maps directly to Gpu_check = i, so index 0 is Gpu_check = 0. The fallback below
        // uses >= 0, which includes that 0.
        for (int i = 0; i < Graphic_Card_Checked.length; i++) {
            if (Graphic_Card_Checked[i]) {
                switch (i) {
                    case 0:
                        Graphic_Card_String+="(  Gpu_check = 0 )";
                        break;
                    case 1:
                        if(!Graphic_Card_String.equals("("))
                            Graphic_Card_String+=" or ( Gpu_check = 1 )";
                        else
                            Graphic_Card_String+="( Gpu_check = 1)";
                        break;
                    case 2:
                        if(!Graphic_Card_String.equals("("))
                            Graphic_Card_String+=" or ( Gpu_check = 2)";
                        else
                            Graphic_Card_String+="( Gpu_check = 2)";
                        break;
                    case 3:
                        if(!Graphic_Card_String.equals("("))
                            Graphic_Card_String+=" or ( Gpu_check = 3)";
                        else
                            Graphic_Card_String+="( Gpu_check = 3)";
                        break;
                    default:
                        break;
                }
            }
        }
        Graphic_Card_String+=")";
        if(Graphic_Card_String.equals("()"))
            Graphic_Card_String="( Gpu_check >= 0 )";

        for (int i = 0; i < Storage_Type_Checked.length; i++) {
            if (Storage_Type_Checked[i])
                Storage_Type_Count++;
        }
        // Indexes 0 to 2 match SSD, HDD and SSHD text in Storage_Type. Ticking SSD and SSHD gives
        // the SSD clause or the SSHD clause inside the outer brackets.
        for (int i = 0; i < Storage_Type_Checked.length; i++) {
            if (Storage_Type_Checked[i]) {
                switch (i) {
                    case 0:
                        Storage_Type_String+="(  Storage_Type LIKE '%SSD%' )";
                        break;
                    case 1:
                        if(!Storage_Type_String.equals("("))
                            Storage_Type_String+=" or ( Storage_Type LIKE '%HDD%')";
                        else
                            Storage_Type_String+="( Storage_Type LIKE '%HDD%')";
                        break;
                    case 2:
                        if(!Storage_Type_String.equals("("))
                            Storage_Type_String+=" or ( Storage_Type LIKE '%SSHD%')";
                        else
                            Storage_Type_String+="( Storage_Type LIKE '%SSHD%')";
                        break;
                    default:
                        break;
                }
            }
        }
        Storage_Type_String+=")";
        // An empty Storage Type selection becomes a LIKE '%%' clause wrapped in two bracket pairs.
        if(Storage_Type_String.equals("()"))
            Storage_Type_String="( ( Storage_Type Like '%%') )";


        for (int i = 0; i < Storage_Checked.length; i++) {
            if (Storage_Checked[i])
                Storage_Count++;
        }
        // Index i tests whether either Ssd_1 or Hdd_1 equals i + 1. Ticking indexes 0 and 4 gives
        // a group matching 1 or 5 in either column.
        for (int i = 0; i < Storage_Checked.length; i++) {
            if (Storage_Checked[i]) {
                switch (i) {
                    case 0:
                        Storage_String+="( Ssd_1 = 1 or Hdd_1 = 1 )";
                        break;
                    case 1:
                        if(!Storage_String.equals("("))
                            Storage_String+=" or ( Ssd_1 = 2 or Hdd_1 = 2 )";
                        else
                            Storage_String+="( Ssd_1 = 2 or Hdd_1 = 2 )";
                        break;
                    case 2:
                        if(!Storage_String.equals("("))
                            Storage_String+=" or ( Ssd_1 = 3 or Hdd_1 = 3 )";
                        else
                            Storage_String+="( Ssd_1 = 3 or Hdd_1 = 3 )";
                        break;
                    case 3:
                        if(!Storage_String.equals("("))
                            Storage_String+=" or ( Ssd_1 = 4 or Hdd_1 = 4 )";
                        else
                            Storage_String+="( Ssd_1 = 4 or Hdd_1 = 4 )";
                        break;
                    case 4:
                        if(!Storage_String.equals("("))
                            Storage_String+=" or ( Ssd_1 = 5 or Hdd_1 = 5 )";
                        else
                            Storage_String+="( Ssd_1 = 5 or Hdd_1 = 5 )";
                        break;
                    default:
                        break;
                }
            }
        }
        Storage_String+=")";
        // The Storage fallback accepts any positive value in either column.
        if(Storage_String.equals("()"))
            Storage_String="( Ssd_1 > 0 or Hdd_1 > 0 )";

        for (int i = 0; i < OS_Checked.length; i++) {
            if (OS_Checked[i])
                OS_Count++;
        }
        // Index i becomes OS_check = i + 1, so the six ticks cover values 1 to 6. The fallback
        // below accepts any positive OS_check.
        for (int i = 0; i < OS_Checked.length; i++) {
            if (OS_Checked[i]) {
                switch (i) {
                    case 0:
                        OS_String+="( OS_check = 1  )";
                        break;
                    case 1:
                        if(!OS_String.equals("("))
                            OS_String+=" or (  OS_check = 2 )";
                        else
                            OS_String+="( OS_check = 2 )";
                        break;
                    case 2:
                        if(!OS_String.equals("("))
                            OS_String+=" or ( OS_check = 3 )";
                        else
                            OS_String+="(OS_check = 3 )";
                        break;
                    case 3:
                        if(!OS_String.equals("("))
                            OS_String+=" or ( OS_check = 4 )";
                        else
                            OS_String+="(OS_check = 4 )";
                        break;
                    case 4:
                        if(!OS_String.equals("("))
                            OS_String+=" or ( OS_check = 5 )";
                        else
                            OS_String+="( OS_check = 5 )";
                        break;
                    case 5:
                        if(!OS_String.equals("("))
                            OS_String+=" or ( OS_check = 6 )";
                        else
                            OS_String+="( OS_check = 6 )";
                        break;
                    default:
                        break;
                }
            }
        }
        OS_String+=")";
        if(OS_String.equals("()"))
            OS_String="( OS_check > 0 )";

        for (int i = 0; i < Screen_Checked.length; i++) {
            if (Screen_Checked[i])
                Screen_Count++;
        }
        // Each index adds a Screen_check band that excludes its lower edge and includes its upper
        // edge. A value of 14 falls only in index 1 (above 12, up to 15), 17 falls only in index
        // 2, and 7 or below falls in none. The fallback accepts any positive value.
        for (int i = 0; i < Screen_Checked.length; i++) {
            if (Screen_Checked[i]) {
                switch (i) {
                    case 0:
                        Screen_String+="( Screen_check > 7 and Screen_check <= 12)";
                        break;
                    case 1:
                        if(!Screen_String.equals("("))
                            Screen_String+=" or ( Screen_check > 12 and Screen_check <= 15 )";
                        else
                            Screen_String+="( Screen_check > 12 and Screen_check <= 15  )";
                        break;
                    case 2:
                        if(!Screen_String.equals("("))
                            Screen_String+=" or ( Screen_check > 15 and Screen_check <= 17 )";
                        else
                            Screen_String+="( Screen_check > 15 and Screen_check <= 17 )";
                        break;
                    case 3:
                        if(!Screen_String.equals("("))
                            Screen_String+=" or ( Screen_check > 17)";
                        else
                            Screen_String+="( Screen_check > 17  )";
                        break;
                    default:
                        break;
                }
            }
        }
        Screen_String+=")";
        if(Screen_String.equals("()"))
            Screen_String="( Screen_check > 0 )";

        for (int i = 0; i < Resolution_Checked.length; i++) {
            if (Resolution_Checked[i])
                Resolution_Count++;
        }
        // Index i becomes Resolution_check = i + 1. The fallback below accepts any positive value.
        for (int i = 0; i < Resolution_Checked.length; i++) {
            if (Resolution_Checked[i]) {
                switch (i) {
                    case 0:
                        Resolution_String+="( Resolution_check = 1 )";
                        break;
                    case 1:
                        if(!Resolution_String.equals("("))
                            Resolution_String+=" or (Resolution_check = 2 )";
                        else
                            Resolution_String+="( Resolution_check = 2 )";
                        break;
                    case 2:
                        if(!Resolution_String.equals("("))
                            Resolution_String+=" or (Resolution_check = 3 )";
                        else
                            Resolution_String+="( Resolution_check = 3 )";
                        break;
                    case 3:
                        if(!Resolution_String.equals("("))
                            Resolution_String+=" or ( Resolution_check = 4 )";
                        else
                            Resolution_String+="( Resolution_check = 4)";
                        break;
                    default:
                        break;
                }
            }
        }
        Resolution_String+=")";
        if(Resolution_String.equals("()"))
            Resolution_String="( Resolution_check > 0 )";

        for (int i = 0; i < Thunder_Checked.length; i++) {
            if (Thunder_Checked[i])
                Thunder_Count++;
        }
        // Index 0 accepts Thunderbolt text containing Yes or any of the digits 1, 2 or 3; index 1
        // accepts text containing No. Ticking both joins them with or, and ticking neither falls
        // back to LIKE '%%'.
        for (int i = 0; i < Thunder_Checked.length; i++) {
            if (Thunder_Checked[i]) {
                switch (i) {
                    case 0:
                        Thunder_String+="( Thunderbolt LIKE '%Yes%' or Thunderbolt LIKE '%1%' or Thunderbolt LIKE '%2%' or Thunderbolt LIKE '%3%' )";
                        break;
                    case 1:
                        if(!Thunder_String.equals("("))
                            Thunder_String+=" or ( Thunderbolt LIKE '%No%' )";
                        else
                            Thunder_String+="( Thunderbolt LIKE '%No%' )";
                        break;
                    default:
                        break;
                }
            }
        }
        Thunder_String+=")";
        if(Thunder_String.equals("()"))
            Thunder_String="( Thunderbolt LIKE '%%' )";

        for (int i = 0; i < Touch_Checked.length; i++) {
            if (Touch_Checked[i])
                Touch_Count++;
        }
        // Index 0 accepts Touchscreen text containing Yes, and index 1 text containing No, on the
        // same scheme as Thunderbolt.
        for (int i = 0; i < Touch_Checked.length; i++) {
            if (Touch_Checked[i]) {
                switch (i) {
                    case 0:
                        Touch_String+="( Touchscreen LIKE '%Yes%' )";
                        break;
                    case 1:
                        if(!Touch_String.equals("("))
                            Touch_String+=" or ( Touchscreen LIKE '%No%' )";
                        else
                            Touch_String+="( Touchscreen LIKE '%No%' )";
                        break;
                    default:
                        break;
                }
            }
        }
        Touch_String+=")";
        if(Touch_String.equals("()"))
            Touch_String="( Touchscreen LIKE '%%' )";

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates find_menu into the toolbar. Returning true lets the menu show.
        getMenuInflater().inflate(R.menu.find_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item clears all filters before the default handling runs. The item itself is
        // not inspected.
        ResetFilter();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces each tick array with a new all-false array of the size Initialize uses. The next
     * dialog then opens with nothing ticked, and the next GetStrings yields each category's
     * fallback and all brands. Strings already built stay as they are until GetStrings runs again.
     */
    private void ResetFilter() {
        Brand_Checked = new boolean[16];
        Type__Checked = new boolean[7];
        CPU_Checked = new boolean[2];
        Cache_Checked = new boolean[2];
        RAM_Checked = new boolean[4];
        Graphic_Card_Checked = new boolean[4];
        Storage_Type_Checked = new boolean[3];
        Storage_Checked = new boolean[5];
        OS_Checked = new boolean[6];
        Screen_Checked = new boolean[4];
        Resolution_Checked = new boolean[4];
        Thunder_Checked = new boolean[2];
        Touch_Checked = new boolean[2];
    }

    /**
     * Opens the multi-choice dialog for one category, where 1 is Brands and 13 is Touchscreen,
     * following the grid order. Every case follows one pattern. It loads the labels from a
     * string-array resource and shows them with the category's tick array as the initial state. It
     * records labels ticked or unticked during this opening in a local list. On Ok, it sets the
     * tick entry to true for each label in that list. The Ok handler only ever sets entries to
     * true; ResetFilter brings them back to false by replacing the arrays.
     */
    private void ShowDialogue(int position) {
        switch (position) {
            case 1:
                // The labels are read from the resource on each opening, so their order must match
                // the indexes GetStrings expects for Brand_Checked.
                Brand_List = getResources().getStringArray(R.array.Brand_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                // A new list for each opening, so only labels ticked during this dialog reach the
                // Ok handler. It is final because the anonymous listeners below capture it.
                final ArrayList<String> Brand_Arraylist = new ArrayList<>();
                // Not cancelable, so back presses and outside taps do not close it. Ok is the only
                // button and the only way out.
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Converts this opening's ticked labels to an array, which is
                                // empty if nothing was ticked.
                                Brand_Selected = Brand_Arraylist.toArray(new String[0]);
                                if(Brand_Selected.length>0) {
                                    // Maps each ticked label back to its index by string equality:
                                    // a label found at position 3 of Brand_List sets
                                    // Brand_Checked[3]. A label that appears twice in the resource
                                    // would set both positions.
                                    for (int j = 0; j < Brand_Selected.length; j++) {
                                        for (int i = 0; i < Brand_List.length; i++) {
                                            if (Brand_List[i].equals(Brand_Selected[j])) {
                                                Brand_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                // Stores a reference to the same array, not a copy.
                                Brand_Checked_Old = Brand_Checked;
                            }
                        })
                        .setMultiChoiceItems(Brand_List, Brand_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Ticking adds the label, and unticking removes one occurrence if
                                // present. A label ticked, unticked and ticked again therefore
                                // appears once when Ok is pressed.
                                if (isChecked) {
                                    Brand_Arraylist.add(Brand_List[which]);
                                } else if (Brand_Arraylist.contains(Brand_List[which])) {
                                    Brand_Arraylist.remove(Brand_List[which]);
                                }
                            }
                        });
                // Each opening builds a new dialog, and the field keeps only the latest one.
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Type dialog, same pattern with Type__Checked. Its seven entries feed the seven Type
            // clauses.
            case 2:
                Type_List = getResources().getStringArray(R.array.Type_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Type_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Type_Selected = Type_Arraylist.toArray(new String[0]);
                                if(Type_Selected.length>0) {
                                    for (int j = 0; j < Type_Selected.length; j++) {
                                        for (int i = 0; i < Type_List.length; i++) {
                                            if (Type_List[i].equals(Type_Selected[j])) {
                                                Type__Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Type_Checked_Old = Type__Checked;
                            }
                        })
                        .setMultiChoiceItems(Type_List, Type__Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Type_Arraylist.add(Type_List[which]);
                                } else if (Type_Arraylist.contains(Type_List[which])) {
                                    Type_Arraylist.remove(Type_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // CPU dialog, same pattern with CPU_Checked. Its two labels must be in Intel then AMD
            // order to match GetStrings.
            case 3:
                CPU_List = getResources().getStringArray(R.array.CPU_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> CPU_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CPU_Selected = CPU_Arraylist.toArray(new String[0]);
                                if(CPU_Selected.length>0) {
                                    for (int j = 0; j < CPU_Selected.length; j++) {
                                        for (int i = 0; i < CPU_List.length; i++) {
                                            if (CPU_List[i].equals(CPU_Selected[j])) {
                                                CPU_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                CPU_Checked_Old = CPU_Checked;
                            }
                        })
                        .setMultiChoiceItems(CPU_List, CPU_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    CPU_Arraylist.add(CPU_List[which]);
                                } else if (CPU_Arraylist.contains(CPU_List[which])) {
                                    CPU_Arraylist.remove(CPU_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Cache dialog, same pattern. A ticked label at index i ends up as Cache_check = i +
            // 1.
            case 4:
                Cache_List = getResources().getStringArray(R.array.Cache_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Cache_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Cache_Selected = Cache_Arraylist.toArray(new String[0]);
                                if(Cache_Selected.length>0) {
                                    for (int j = 0; j < Cache_Selected.length; j++) {
                                        for (int i = 0; i < Cache_List.length; i++) {
                                            if (Cache_List[i].equals(Cache_Selected[j])) {
                                                Cache_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Cache_Checked_Old = Cache_Checked;
                            }
                        })
                        .setMultiChoiceItems(Cache_List, Cache_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Cache_Arraylist.add(Cache_List[which]);
                                } else if (Cache_Arraylist.contains(Cache_List[which])) {
                                    Cache_Arraylist.remove(Cache_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // RAM dialog, same pattern. The resource's four labels must follow the band order
            // GetStrings uses, from the smallest band up.
            case 5:
                RAM_List = getResources().getStringArray(R.array.RAM_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> RAM_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RAM_Selected = RAM_Arraylist.toArray(new String[0]);
                                if(RAM_Selected.length>0) {
                                    for (int j = 0; j < RAM_Selected.length; j++) {
                                        for (int i = 0; i < RAM_List.length; i++) {
                                            if (RAM_List[i].equals(RAM_Selected[j])) {
                                                RAM_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                RAM_Checked_Old = RAM_Checked;
                            }
                        })
                        .setMultiChoiceItems(RAM_List, RAM_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    RAM_Arraylist.add(RAM_List[which]);
                                } else if (RAM_Arraylist.contains(RAM_List[which])) {
                                    RAM_Arraylist.remove(RAM_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Graphic Card dialog, same pattern. A ticked label at index i ends up as Gpu_check =
            // i.
            case 6:
                Graphic_Card_List = getResources().getStringArray(R.array.Graphic_Card_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Graphic_Card_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Graphic_Card_Selected = Graphic_Card_Arraylist.toArray(new String[0]);
                                if(Graphic_Card_Selected.length>0) {
                                    for (int j = 0; j < Graphic_Card_Selected.length; j++) {
                                        for (int i = 0; i < Graphic_Card_List.length; i++) {
                                            if (Graphic_Card_List[i].equals(Graphic_Card_Selected[j])) {
                                                Graphic_Card_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Graphic_Card_Checked_Old = Graphic_Card_Checked;
                            }
                        })
                        .setMultiChoiceItems(Graphic_Card_List, Graphic_Card_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Graphic_Card_Arraylist.add(Graphic_Card_List[which]);
                                } else if (Graphic_Card_Arraylist.contains(Graphic_Card_List[which])) {
                                    Graphic_Card_Arraylist.remove(Graphic_Card_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Storage Type dialog, same pattern, with labels held in Storag_Type_List and ticks in
            // Storage_Type_Checked.
            case 7:
                Storag_Type_List = getResources().getStringArray(R.array.Storage_type_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Storage_Type_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Storage_Type_Selected = Storage_Type_Arraylist.toArray(new String[0]);
                                if(Storage_Type_Selected.length>0) {
                                    for (int j = 0; j < Storage_Type_Selected.length; j++) {
                                        for (int i = 0; i < Storag_Type_List.length; i++) {
                                            if (Storag_Type_List[i].equals(Storage_Type_Selected[j])) {
                                                Storage_Type_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Storage_Type_Checked_Old = Storage_Type_Checked;
                            }
                        })
                        .setMultiChoiceItems(Storag_Type_List, Storage_Type_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Storage_Type_Arraylist.add(Storag_Type_List[which]);
                                } else if (Storage_Type_Arraylist.contains(Storag_Type_List[which])) {
                                    Storage_Type_Arraylist.remove(Storag_Type_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Storage dialog, same pattern. A ticked label at index i ends up as Ssd_1 or Hdd_1
            // equal to i + 1.
            case 8:
                Storage_List = getResources().getStringArray(R.array.Storage_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Storage_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Storage_Selected = Storage_Arraylist.toArray(new String[0]);
                                if(Storage_Selected.length>0) {
                                    for (int j = 0; j < Storage_Selected.length; j++) {
                                        for (int i = 0; i < Storage_List.length; i++) {
                                            if (Storage_List[i].equals(Storage_Selected[j])) {
                                                Storage_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Storage_Checked_Old = Storage_Checked;
                            }
                        })
                        .setMultiChoiceItems(Storage_List, Storage_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Storage_Arraylist.add(Storage_List[which]);
                                } else if (Storage_Arraylist.contains(Storage_List[which])) {
                                    Storage_Arraylist.remove(Storage_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // OS dialog, same pattern. A ticked label at index i ends up as OS_check = i + 1.
            case 9:
                OS_List = getResources().getStringArray(R.array.OS_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> OS_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OS_Selected = OS_Arraylist.toArray(new String[0]);
                                if(OS_Selected.length>0) {
                                    for (int j = 0; j < OS_Selected.length; j++) {
                                        for (int i = 0; i < OS_List.length; i++) {
                                            if (OS_List[i].equals(OS_Selected[j])) {
                                                OS_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                OS_Checked_Old = OS_Checked;
                            }
                        })
                        .setMultiChoiceItems(OS_List, OS_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    OS_Arraylist.add(OS_List[which]);
                                } else if (OS_Arraylist.contains(OS_List[which])) {
                                    OS_Arraylist.remove(OS_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Screen Size dialog, same pattern. The resource's four labels must follow the band
            // order in GetStrings, from smallest to largest.
            case 10:
                Screen_List = getResources().getStringArray(R.array.Screen_Size_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Screen_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Screen_Selected = Screen_Arraylist.toArray(new String[0]);
                                if(Screen_Selected.length>0) {
                                    for (int j = 0; j < Screen_Selected.length; j++) {
                                        for (int i = 0; i < Screen_List.length; i++) {
                                            if (Screen_List[i].equals(Screen_Selected[j])) {
                                                Screen_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Screen_Checked_Old = Screen_Checked;
                            }
                        })
                        .setMultiChoiceItems(Screen_List, Screen_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Screen_Arraylist.add(Screen_List[which]);
                                } else if (Screen_Arraylist.contains(Screen_List[which])) {
                                    Screen_Arraylist.remove(Screen_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Resolution dialog, same pattern. A ticked label at index i ends up as
            // Resolution_check = i + 1.
            case 11:
                Resolution_List = getResources().getStringArray(R.array.Resolution_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Resolution_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Resolution_Selected = Resolution_Arraylist.toArray(new String[0]);
                                if(Resolution_Selected.length>0) {
                                    for (int j = 0; j < Resolution_Selected.length; j++) {
                                        for (int i = 0; i < Resolution_List.length; i++) {
                                            if (Resolution_List[i].equals(Resolution_Selected[j])) {
                                                Resolution_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Resolution_Checked_Old = Resolution_Checked;
                            }
                        })
                        .setMultiChoiceItems(Resolution_List, Resolution_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Resolution_Arraylist.add(Resolution_List[which]);
                                } else if (Resolution_Arraylist.contains(Resolution_List[which])) {
                                    Resolution_Arraylist.remove(Resolution_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Thunder dialog, same pattern. Index 0 must be the yes-style label and index 1 the
            // no-style label to match GetStrings.
            case 12:
                Thunder_List = getResources().getStringArray(R.array.Thunder_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Thunder_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Thunder_Selected = Thunder_Arraylist.toArray(new String[0]);
                                if(Thunder_Selected.length>0) {
                                    for (int j = 0; j < Thunder_Selected.length; j++) {
                                        for (int i = 0; i < Thunder_List.length; i++) {
                                            if (Thunder_List[i].equals(Thunder_Selected[j])) {
                                                Thunder_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Thunder_Checked_Old = Thunder_Checked;
                            }
                        })
                        .setMultiChoiceItems(Thunder_List, Thunder_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Thunder_Arraylist.add(Thunder_List[which]);
                                } else if (Thunder_Arraylist.contains(Thunder_List[which])) {
                                    Thunder_Arraylist.remove(Thunder_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Touchscreen dialog, same pattern, with the same yes then no order as Thunder.
            case 13:
                Touch_List = getResources().getStringArray(R.array.Touch_Laptop);
                builder = new AlertDialog.Builder(FindLaptop.this);
                final ArrayList<String> Touch_Arraylist = new ArrayList<>();
                builder.setCancelable(false)
                        .setTitle(R.string.Select)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Touch_Selected = Touch_Arraylist.toArray(new String[0]);
                                if(Touch_Selected.length>0) {
                                    for (int j = 0; j < Touch_Selected.length; j++) {
                                        for (int i = 0; i < Touch_List.length; i++) {
                                            if (Touch_List[i].equals(Touch_Selected[j])) {
                                                Touch_Checked[i] = true;
                                            }
                                        }
                                    }
                                }
                                Touch_Checked_Old = Touch_Checked;
                            }
                        })
                        .setMultiChoiceItems(Touch_List, Touch_Checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    Touch_Arraylist.add(Touch_List[which]);
                                } else if (Touch_Arraylist.contains(Touch_List[which])) {
                                    Touch_Arraylist.remove(Touch_List[which]);
                                }
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            // Values outside 1 to 13 open nothing. The grid passes only values from 1 to 13.
            default:
                break;
        }
    }

    /**
     * Posts the JSON text passed to execute to the find-laptop endpoint off the main thread, then
     * reports the outcome on the main thread. Its fields are set up when the task object is built,
     * one object per request.
     */
    public class FindLaptopRequest extends AsyncTask<String, String, String> {
        String StringToPost;
        int ServerResponseCode;
        ProgressDialog progressDialog;
        String StringFromServer;
        Api_Defined api_defined = new Api_Defined();
        /**
         * The endpoint URL is the base laptop address from Api_Defined followed by the find path,
         * joined here with no separator added.
         */
        String URL_Api = api_defined.getBase_Laptop_Api() + api_defined.getFind_Laptop_Api();
        Response response = new Response();
        HttpRequest httpRequest=new HttpRequest();

        /**
         * Gives the result a starting value, which doInBackground replaces in each of its three
         * branches.
         */
        public FindLaptopRequest() {
            StringFromServer = "LOL";
        }

        /**
         * Runs on the main thread before the post. The user cannot dismiss the progress dialog; it
         * stays until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog= new ProgressDialog(FindLaptop.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on a worker thread. Sends params[0], the JSON body, through HttpRequest.Post_Method
         * and reduces the reply to one string: a marker for a client-side or server failure, or
         * the body on success.
         */
        @Override
        protected String doInBackground(String... params) {
            StringToPost = params[0];
            response = httpRequest.Post_Method(StringToPost,URL_Api);
            // Both the sent body and the raw reply go to the debug log under the tag Hello.
            Log.d("Hello"," Response String  "+StringToPost);
            Log.d("Hello"," Response "+response.getJson_Response_String());
            ServerResponseCode = response.getResponse_Code();
            // Any code other than 200 that is below 500 becomes NOT_OK, for example 404 or 201.
            // Codes from 500 to 599 become Server_Error, for example 503. A 200, or any code of
            // 600 or more, passes the body on.
            if (ServerResponseCode != HttpURLConnection.HTTP_OK && ServerResponseCode < 500) {
                StringFromServer = "NOT_OK";
            }
            else if (ServerResponseCode >= 500 && ServerResponseCode < 600) {
                StringFromServer = "Server_Error";
            }
            else {
                StringFromServer = response.getJson_Response_String();
            }
            Log.d("Hello","String From Server "+StringFromServer);
            return StringFromServer;
        }

        /**
         * Runs on the main thread with the string from doInBackground. It closes the progress
         * dialog, then shows one of three error messages or opens the result screen.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A rotation may have destroyed this screen meanwhile: its window can show nothing now.
            if (getSupportFragmentManager().isDestroyed()) return;
            // Closed before any result dialog opens, so the two never stack.
            progressDialog.dismiss();
            // The markers are compared by value. result must not be null here, since equals is
            // called on it.
            if (result.equals("NOT_OK")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FindLaptop.this);
                builder.setMessage("Unexpected Error Please Try Again some time");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else if(result.equals("Server_Error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(FindLaptop.this);
                builder.setMessage("Unable to connect try again later");
                builder.setPositiveButton("Ok", null);
                builder.create().show();
            }
            else {
                JSONObject jsonObject = null;
                try {
                    // A passing reply is parsed as a JSON object, and its error field decides the
                    // outcome. A missing error field, or a body that is not a JSON object, ends up
                    // in the catch below.
                    jsonObject = new JSONObject(result);
                    boolean Error = jsonObject.getBoolean("error");
                    // When error is true, the message asks the user to choose other filters, and
                    // nothing is opened.
                    if(Error) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FindLaptop.this);
                        builder.setMessage("Please select other set of filter as your configuration does not match");
                        builder.setPositiveButton("Ok", null);
                        builder.create().show();
                    }
                    else {
                        // On success, the whole reply text goes to SearchedLaptop under the extra
                        // key Json. This activity is not finished here, so it stays underneath the
                        // result screen.
                        Intent intent = new Intent(FindLaptop.this,SearchedLaptop.class);
                        intent.putExtra("Json",result);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON is a failure too.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FindLaptop.this);
                    builder.setMessage("Unexpected Error Please Try Again some time");
                    builder.setPositiveButton("Ok", null);
                    builder.create().show();
                }
            }
        }
    }
}
