/*
 * Shows the signed-in user's request history as an expandable list with two groups, trash requests
 * and old item requests. onCreate asks ServerRequests for the history, and the callback fills
 * eight parallel arrays and two counts that the rest of the class shares. Only after that fill
 * does it call prepareListData, build the adapter and attach it. prepareListData turns the counts
 * and arrays into one child row per record, and its click listener reads the same arrays to show a
 * detail dialog. Back and the action bar back icon both go to dashboard, and the logout icon opens
 * MainActivity; each of the three then finishes this screen.
 */
package in.evlezo.mk;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class history extends AppCompatActivity {
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Number of parsed trash records. It is reset to 0 if any item fails to parse, and a value of
     * 0 makes the first group show a single "No Data Found" row.
     */
    int trashl;
    int taskl;
    /**
     * trid, trcat, trsatus and trdate are parallel arrays: index i of each describes the same
     * trash record, and each has trashl entries. The four tsk arrays do the same for the task
     * group with taskl.
     */
    String trid[];
    String trcat[];
    String trsatus[];
    String trdate[];
    String tskid[];
    String tskcat[];
    String tsksatus[];
    String tskdate[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Starts at zero so that, if the request fails before the arrays are built, the list and
        // the counter treat the trash group as empty.
        trashl=0;
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);


        getSupportActionBar().setCustomView(R.layout.custom_actionbar);
        ImageView back=(ImageView)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(history.this,dashboard.class));
                finish();
            }
        });
        TextView title=(TextView)findViewById(R.id.action_bar_text);

        ImageView icon=(ImageView)findViewById(R.id.action_bar_icon);

        icon.setImageResource(R.drawable.ic_icon_volleyball);
        title.setText("History");
        // The connectivity toast is only informational; the history request below is sent whatever
        // status it reports.
        Toast.makeText(this,NetworkUtil.getConnectivityStatusString(this),Toast.LENGTH_LONG).show();
        expListView = (ExpandableListView)findViewById(R.id.lvExp);
        sharedPreferences = getSharedPreferences("MK", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ServerRequests serverRequests = new ServerRequests(this);
        // Only done1 is used; it receives the raw response body and does all parsing and list
        // setup inside the callback.
        serverRequests.fetchHistoryInBackground(null, new GetUserCallback() {
            @Override
            public void done(User returnedUser) {
            }

            @Override
            public void done1(String result) {
                JSONObject jsonObject=null;
                try {

                    // The body must be a JSON object holding a "trash" array and a "task" array,
                    // each of objects with trid, category, status and date strings.
                    jsonObject=new JSONObject(result);
                    JSONArray trashhis=jsonObject.getJSONArray("trash");
                    trashl=trashhis.length();
                     trid=new String[trashl];
                     trcat=new String[trashl];
                     trsatus=new String[trashl];
                     trdate=new String[trashl];
                    for(int i=0;i<trashl;i++){
                        try{
                            JSONObject item = trashhis.getJSONObject(i);
                        trid[i]=item.getString("trid");
                        trcat[i]=item.getString("category");
                        trsatus[i]=item.getString("status");
                        trdate[i]=item.getString("date");
                        System.out.println("Array is"+item.getString("trid"));}catch(Exception e){
                        // If one item lacks a key, the whole trash group is treated as empty,
                        // because the count goes to 0 even though the arrays keep their length.
                        trashl=0;
                    }
                    }

                    // Task items are read with the same "trid" key as trash items, so the id
                    // column of both groups comes from that field.
                    JSONArray tskhis=jsonObject.getJSONArray("task");
                    taskl=tskhis.length();
                    tskid=new String[taskl];
                    tskcat=new String[taskl];
                    tsksatus=new String[taskl];
                    tskdate=new String[taskl];
                    for(int i=0;i<taskl;i++){
                        try{
                        JSONObject item = tskhis.getJSONObject(i);

                        tskid[i]=item.getString("trid");
                        tskcat[i]=item.getString("category");
                        tsksatus[i]=item.getString("status");
                        tskdate[i]=item.getString("date");
                        System.out.println("Array is"+item.getString("trid"));
                    }catch (Exception e){
                            // As with trash, one bad task item drops the count to 0 and the task
                            // group shows "No Data Found".
                            taskl=0;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Counts the total up in the icount view over two seconds; with 3 trash and 2 task
                // records it runs from 0 to 5.
                ValueAnimator animator=ValueAnimator.ofInt(0,trashl+taskl);
                animator.setDuration(2000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    TextView tx = (TextView) findViewById(R.id.icount);
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        tx.setText(animation.getAnimatedValue().toString());
                    }
                });
                animator.start();
                // preparing list data
                prepareListData();

                // The adapter must be created after prepareListData, which is what fills
                // listDataHeader and listDataChild.
                listAdapter = new ExpandableListAdapter(history.this, listDataHeader, listDataChild);
                // setting list adapter
                expListView.setAdapter(listAdapter);



            }
        });





    }

    /**
     * Builds the two group headers and their child rows from the counts and arrays filled in
     * onCreate, and installs the child click listener.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        String tr = sharedPreferences.getString("trashq", "");
        String tk = sharedPreferences.getString("taskq", "");
        // Stored values are comma-separated "id-category" pairs. An empty string still splits into
        // one empty item, so the count is forced to 0 for it.
        List<String> tritem = Arrays.asList(tr.split(","));
        List<String> tkitem = Arrays.asList(tk.split(","));
        int count = tr.equals("") ? 0 : tritem.size();

        int[] trashid =new int[count];
        String[] trashcat=new String[count];

        for (int i = 0; i <count ; i++) {
            // For "12-paper" this gives id 12 and category "PAPER". A non-numeric id throws
            // NumberFormatException, and an entry with no hyphen throws
            // ArrayIndexOutOfBoundsException.
            trashid[i] = Integer.parseInt(tritem.get(i).split("-")[0]);
            System.out.println(trashid[i]);
            trashcat[i] = tritem.get(i).split("-")[1].toUpperCase();
            System.out.println(trashcat[i]);
        }
         count = tk.equals("") ? 0 : tkitem.size();
        int[] taskid = new int[count];
        String[] taskcat= new String[count];
        for (int i = 0; i < count; i++) {
            taskid[i] = Integer.parseInt(tkitem.get(i).split("-")[0]);
            System.out.println(taskid[i]);
            taskcat[i] = tkitem.get(i).split("-")[1].toUpperCase();
            System.out.println(taskcat[i]);
        }

        // Adding header data
        listDataHeader.add("Trash Request");
        listDataHeader.add("Old Item Request");

        // Adding child data
        List<String> trhis = new ArrayList<String>();
        // When the count is zero the group holds one placeholder row, so the child click check
        // below has to test the count before it indexes the arrays.
        if(trashl==0)
        { trhis.add("No Data Found");}
        for (int i = 0; i <trashl ; i++) {
                    // Row text is id, date and status separated by bars, e.g. "7| 2-3| done".
                    trhis.add(trid[i]+"| "+trdate[i]+"| "+trsatus[i]);
        }
        // Group 0 maps to the trash arrays and group 1 to the task arrays, with childPosition used
        // as the array index.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                System.out.println("groupPosition" + groupPosition);
                System.out.println("childPosition" + childPosition);
                final Dialog dialog = new Dialog(history.this);
                dialog.setContentView(R.layout.dialog);
                dialog.setTitle("Details");
                TextView r = (TextView) dialog.findViewById(R.id.rid);
                TextView i = (TextView) dialog.findViewById(R.id.iid);
                TextView s = (TextView) dialog.findViewById(R.id.sid);
                ImageView cl=(ImageView) dialog.findViewById(R.id.close);
                TextView d=(TextView)dialog.findViewById(R.id.dtls);
                View spa=dialog.findViewById(R.id.spa);
                // The close icon, details text and spacer are made visible only on API level 23
                // (M) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cl.setVisibility(View.VISIBLE);
                    d.setVisibility(View.VISIBLE);
                    spa.setVisibility(View.VISIBLE);
                }
                cl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A zero count means the row clicked is the "No Data Found" placeholder, so no
                // dialog is shown for it.
                if (trashl!=0)
                if(groupPosition==0){
                    r.setText(trid[childPosition]);
                    i.setText(trcat[childPosition]);
                    s.setText(trsatus[childPosition]);
                    dialog.show();
                }
                if (taskl!=0)
                    if(groupPosition==1){
                        r.setText(tskid[childPosition]);
                        i.setText(tskcat[childPosition]);
                        s.setText(tsksatus[childPosition]);
                        dialog.show();
                    }









                // Returning false leaves the click unconsumed, so the list's default child click
                // handling still runs.
                return false;
            }
        });

        List<String> tkhis = new ArrayList<String>();
        if(taskl==0)
        { tkhis.add("No Data Found");}
        for (int i = 0; i <taskl ; i++) {
                    tkhis.add(tskid[i]+" |"+tskdate[i]+"| "+tsksatus[i]);
        }

        // Header, Child data
        listDataChild.put(listDataHeader.get(0), trhis);
        // The map keys are the header strings themselves, so renaming a header keeps its child
        // list linked.
        listDataChild.put(listDataHeader.get(1), tkhis);
        // The logout icon is wired here, so it only responds once the history response has
        // arrived.
        ImageView logout = (ImageView) findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(history.this,MainActivity.class));
                finish();
            }
        });
    }


    /**
     * Back goes to dashboard as a fresh start rather than popping the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(history.this,dashboard.class));
        finish();
    }
}
