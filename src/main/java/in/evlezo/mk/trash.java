/*
 * Shows the categories fetched from the server as a multiple-choice list, lets the user tick some,
 * and sends a request for them. onCreate writes the request kind to the "MK" preferences from the
 * "item" extra, then starts an asynchronous category fetch. Its callback fills the parallel arrays
 * idlist and catlist and attaches the adapter. The submit button maps ticked positions back to ids
 * through those arrays, saves them under "items", and calls storeCategoryInBackground. A reply
 * starting with "success" shows a dialog that leads back to the dashboard.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class trash extends AppCompatActivity {

    ListView listView;
    ImageView icon,back;
    ArrayAdapter adapter;
    List<String> CategoryList;
    Button button;
    SharedPreferences sharedPreferences;
    TextView title;
    /**
     * catlist and idlist are parallel and indexed by list position; both stay null until the fetch
     * callback fills them.
     */
    String[] catlist;
    int[] idlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trash);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar);
        title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_text);
        icon = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_icon);
        back = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // Tints the action bar icon with an opaque colour (red 255, green 192, blue 0).
        icon.setColorFilter(Color.argb(255, 255, 192, 0));
        icon.setImageResource(R.drawable.waste);
        String item = getIntent().getStringExtra("item");
        listView = (ListView) findViewById(R.id.list);
        button = (Button) findViewById(R.id.testbutton);
        sharedPreferences = getSharedPreferences("MK", Context.MODE_PRIVATE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(trash.this, dashboard.class));
                finish();
            }
        });
        // This one editor is captured by the submit listener, which later adds "items" with it.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any value other than "trash" takes the else branch, which stores "task" and shows the
        // old item title.
        if(item.equals("trash")) {
            title.setText("Trash Request");
            editor.putString("cat", "trash");
        }
        else {
            title.setText("Old Item Request");
            editor.putString("cat", "task");
        }
        // commit writes synchronously, so "cat" is saved before the fetch starts.
        editor.commit();

        CategoryList = null;
        final ServerRequests serverRequests = new ServerRequests(this);
        GetUserCallback getUserCallback = new GetUserCallback() {

            @Override
            public void done(User returnedUser) {
            }

            @Override
            public void done1(String result) {

                System.out.println("The Category List"+result);

                // Each entry has the form "id-name"
                CategoryList = Arrays.asList(result.split(","));
                // An empty reply still splits into one empty element, so the length is forced to
                // 0; for example "" gives 0 rows, and "3-paper,5-glass" gives 2.
                int listlength = result.equals("") ? 0 : CategoryList.size();
                idlist = new int[listlength];
                catlist = new String[listlength];
                for(int i=0;i<listlength;i++){
                    // The id is the text before the first dash and the name the text after it,
                    // upper-cased; "5-glass" gives id 5 and "GLASS".
                    idlist[i] = Integer.parseInt(CategoryList.get(i).split("-")[0]);
                    System.out.println(idlist[i]);
                    catlist[i] = CategoryList.get(i).split("-")[1].toUpperCase();
                    System.out.println(catlist[i]);
                }
                // The adapter is built from catlist, so list position i matches idlist[i].
                adapter = new ArrayAdapter<>(trash.this, android.R.layout.simple_list_item_multiple_choice, catlist);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(adapter);
            }
        };
        // The fetch runs in the background; until done1 runs, the adapter and idlist are null and
        // no choice mode is set.
        serverRequests.fetchCategoryInBackground(null,getUserCallback);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                ArrayList<String> selectedItems = new ArrayList<>();
                ArrayList<String> selecteditems_id = new ArrayList<>();
                // The array can hold positions that were checked and then unchecked. valueAt
                // filters those out.
                // checked is null until done1 sets the multiple choice mode.
                for (int i = 0; checked != null && i < checked.size(); i++) {
                    // Item position in adapter
                    int position = checked.keyAt(i);
                    // Add item if it is checked
                    if (checked.valueAt(i)) {
                        // position indexes both the adapter and idlist, which were filled in the
                        // same loop.
                        selectedItems.add(adapter.getItem(position).toString());
                        selecteditems_id.add(idlist[position]+"");
                    }

                }
                String[] outputStrArr = new String[selectedItems.size()];
                String sendstring = "";

                for (int i = 0; i < selectedItems.size(); i++) {
                    outputStrArr[i] = selectedItems.get(i);
                    System.out.println("Output is"+outputStrArr[i]);
                    // Each id gets a leading "|"; ticking ids 4 and 9 gives "|4|9".
                    sendstring =sendstring+"|"+selecteditems_id.get(i);
                }

                System.out.println("Output is"+sendstring);
                // The value is saved even when empty, so an empty selection replaces any earlier
                // "items".
                editor.putString("items", sendstring);
                editor.commit();
                // A non-empty string means at least one row was ticked.
                if(!sendstring.equals(""))
                {

                    GetUserCallback getUserCallback = new GetUserCallback() {

                        @Override
                        public void done(User returnedUser) {

                        }

                        @Override
                        public void done1(String returnedResult) {

                            // Only a reply whose text before its first dash is "success" shows a
                            // dialog; any other reply does nothing.
                            if (returnedResult.split("-")[0].equals("success"))
                            {
                                //This is to display a popup message when the request is made sucessfully.
                                AlertDialog.Builder builder = new AlertDialog.Builder(trash.this);
                                builder.setTitle("Status");
                                builder.setMessage("Your Request Submitted Sucessfully");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Return to the dashboard
                                        trash.this.startActivity(new Intent(trash.this, dashboard.class));
                                        trash.this.finish();
                                    }
                                });
                                builder.show();
                            }
                        }
                    };
                    serverRequests.storeCategoryInBackground(null, getUserCallback);
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(trash.this);
                    builder.setTitle("Please Select Item to request");
                    // A null listener means "Ok" only closes the dialog.
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }

            }
        });

        ImageView logout = (ImageView) findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout opens MainActivity and finishes this screen; no preferences are changed
                // here.
                startActivity(new Intent(trash.this, MainActivity.class));
                finish();
            }
        });
    }



    @Override

    public void onBackPressed(){
        // Back goes to a new dashboard instead of the default back behaviour.
        startActivity(new Intent(trash.this, dashboard.class));
        finish();
    }
}
