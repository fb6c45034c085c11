/*
 * Loads the user's profile into editable fields and an area spinner, then validates the edits and
 * sends them back. onCreate writes mode "select" to the "MK" preferences and calls
 * fetchProfileInBackground. Its callback fills the fields, builds the area list and selects the
 * saved area. Save writes mode "update" and every field value to the same preferences, then calls
 * the same fetch method and shows the server's "update" message. The preferences written before
 * each call are the only difference the shown code makes between loading and saving.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblano.SimpleAlertDialogFragment;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class profile extends AppCompatActivity {
    ImageView profileicon;
    ImageView back;
    TextView title,pemail;
    EditText phone,mobile,address,pname;
    Spinner parea;
    Button save;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    List<String> AreaList;
    /**
     * carea and cid are parallel arrays from the server's area list: cid[i] is the id and carea[i]
     * the upper-cased name shown in the spinner.
     */
    List<String> Areac;
    String[] carea;
    String[] cid;
    String uid;
    int count;
    /**
     * Index of the user's current area in carea. It stays 0 when no name matches, so the first
     * area is selected.
     */
    int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar);
        title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_text);
        profileicon = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_icon);

        sharedPreferences = getSharedPreferences("MK", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Written and committed before the profile request below is sent.
        editor.putString("mode", "select");
        editor.commit();


        profileicon.setImageResource(R.drawable.user);
        title.setText("User Profile");

        back = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        pemail = (TextView) findViewById(R.id.pemail);
        phone = (EditText) findViewById(R.id.pphone);
        mobile = (EditText) findViewById(R.id.pmobile);
        address = (EditText) findViewById(R.id.paddress);
        pname = (EditText) findViewById(R.id.pname);
        parea = (Spinner) findViewById(R.id.ploc);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(profile.this, dashboard.class));
                finish();
            }
        });



        ServerRequests serverRequests = new ServerRequests(this);
        // Only done1 is used; it gets the raw response, expected as a JSON array whose first
        // object holds the profile.
        serverRequests.fetchProfileInBackground(null, new GetUserCallback() {
            @Override
            public void done(User returnedUser) {
            }

            @Override
            public void done1(String returnedprofile) {
                try {
                    System.out.println("Result1 is"+returnedprofile);
                    // Any exception here is caught and ignored, so a bad response leaves the
                    // fields empty and the spinner without an adapter.
                    JSONArray jsonArray = new JSONArray(returnedprofile);
                    uid=jsonArray.getJSONObject(0).getString("cusid");
                    pemail.setText(jsonArray.getJSONObject(0).getString("email"));
                    pname.setText(jsonArray.getJSONObject(0).getString("name"));
                    phone.setText(jsonArray.getJSONObject(0).getString("phone"));
                    mobile.setText(jsonArray.getJSONObject(0).getString("mobile"));
                    address.setText(jsonArray.getJSONObject(0).getString("address"));
                    String customerareas=jsonArray.getJSONObject(0).getString("all_area");
                    System.out.println("All area"+customerareas);
                    // all_area is a comma list of "id-name" pairs; "3-north,5-south" gives cid
                    // {"3","5"} and carea {"NORTH","SOUTH"}.
                    AreaList= Arrays.asList(customerareas.split(","));
                    count=AreaList.size();
                    carea=new String[count];
                    cid=new String[count];
                    System.out.println("count is"+count);
                    for (int i=0;i<count;i++) {
                        cid[i]=AreaList.get(i).split("-")[0];
                        carea[i] = AreaList.get(i).split("-")[1].toUpperCase();
                    }
                    String p=jsonArray.getJSONObject(0).getString("area").trim();
                    System.out.println("retrived loc"+p);
                    // The match is case-sensitive against the upper-cased names, so an area of
                    // "SOUTH" selects index 1 in the example above, while "south" leaves pos at 0.
                    for (int i=0;i<count;i++){
                        if(p.equals(carea[i].trim())){
                            pos=i;
                            System.out.println("position is "+pos);
                            break;
                        }
                    }

                    ArrayAdapter<String> cArea = new ArrayAdapter<String>(profile.this,
                            android.R.layout.simple_spinner_dropdown_item, carea
                    );
                    parea.setAdapter(cArea);
                    parea.setSelection(pos);
                } catch (Exception ex) {

                }
            }
        });
        save=(Button)findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are committed before validation runs, so they are stored even when a
                // check below fails.
                editor.putString("mode", "update");
                editor.putString("cusid",uid);
                editor.putString("email",pemail.getText().toString());
                editor.putString("phone",phone.getText().toString());
                editor.putString("mobile",mobile.getText().toString());
                editor.putString("address",address.getText().toString());
                editor.putString("pname",pname.getText().toString());
                editor.putString("area",String.valueOf(parea.getSelectedItem()));
                editor.commit();
                System.out.println("cusid"+uid);
                System.out.println("email"+pemail.getText().toString());
                System.out.println("phone"+phone.getText().toString());
                System.out.println("mobile"+mobile.getText().toString());
                System.out.println("address"+address.getText().toString());
                System.out.println("pname"+pname.getText().toString());
                System.out.println("area"+parea.getSelectedItem());
                // Checks run in order and only the first failing one reports an error, placing it
                // on its field and focusing that field.
                if (pname.getText().toString().trim().length() == 0) {
                    pname.setError("Username is not entered");
                    pname.requestFocus();
                } else if(!Patterns.EMAIL_ADDRESS.matcher(pemail.getText().toString()).matches()  ){
                    pemail.setError("username not valid");
                    pemail.requestFocus();
                } else if (mobile.getText().toString().trim().length()<10) {
                    mobile.setError("Enter valid Mobile number");
                    mobile.requestFocus();
                } else if (address.getText().toString().trim().length() == 0) {
                    address.setError("Enter Address");
                    address.requestFocus();
                } else if (parea.getSelectedItemPosition()<=0){
                    Toast.makeText(profile.this,"Please Select Area.",Toast.LENGTH_LONG).show();
                } else{

                    ServerRequests serverRequests = new ServerRequests(profile.this);
                    // The update response is expected as a JSON object with an "update" string,
                    // which is shown in a dialog.
                    serverRequests.fetchProfileInBackground(null, new GetUserCallback() {
                        @Override
                        public void done(User returnedUser) {
                        }

                        @Override
                        public void done1(String returnedprofile) {
                            System.out.println("after up"+returnedprofile);
                            // An empty response shows nothing; a non-JSON one only prints a stack
                            // trace.
                            if(!returnedprofile.equals("")) {
                                try {
                                    JSONObject js = new JSONObject(returnedprofile);
                                    SimpleAlertDialogFragment.Builder builder = new SimpleAlertDialogFragment.Builder();
                                    SimpleAlertDialogFragment dlg = builder
                                            .setTitle("Status")
                                            .setMessage(js.getString("update"))
                                            .setPositiveButton(android.R.string.ok)
                                            .create();
                                    dlg.show(getFragmentManager(), "dialog");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }
            }
        });
        ImageView logout = (ImageView) findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(profile.this,MainActivity.class));
                finish();
            }
        });

    }

    /**
     * Starts dashboard and finishes this screen before super.onBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(profile.this,dashboard.class));
        finish();
        super.onBackPressed();
    }
}
