/*
 * Registers a new user. onCreate fetches the area list to fill the location spinner, with a
 * "Select Area" prompt in place of the first entry. Each spinner pick and each register tap write
 * the form values to the "MK" preferences. When every check passes, storeUserDataInBackground is
 * called. Its text reply decides which dialog appears: "exists", "success@<id>" (which also stores
 * the id as cus_id), or anything else as a failure.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class register extends AppCompatActivity {
    EditText name,ph,mob,email,pass,cpass,address;
    Spinner location;
    Button reg;
    SharedPreferences sharedPrefrence;
    SharedPreferences.Editor editor;
    List<String> AreaList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().hide();
        reg=(Button)findViewById(R.id.register);
        name=(EditText)findViewById(R.id.rname);
        location=(Spinner)findViewById(R.id.rloc);
        address=(EditText)findViewById(R.id.raddress);
        mob=(EditText)findViewById(R.id.rmob);
        ph=(EditText)findViewById(R.id.rphone);
        email=(EditText)findViewById(R.id.rmail);
        pass=(EditText)findViewById(R.id.rpassword);
        cpass=(EditText)findViewById(R.id.cpassword);
        sharedPrefrence = getSharedPreferences("MK", Context.MODE_PRIVATE);
        editor = sharedPrefrence.edit();
        Toast.makeText(this,NetworkUtil.getConnectivityStatusString(this),Toast.LENGTH_LONG).show();
        ServerRequests areas = new ServerRequests(this);
        areas.fetchAreasInBackground(null, new GetUserCallback() {
            @Override
            public void done(User returnedUser) {
            }

            @Override
            public void done1(String result) {
                try {
                    // The response must be a JSON array whose first object has an all_area string
                    // of comma-separated "id-name" pairs.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String areas = jsonObject.getString("all_area");
                    AreaList = Arrays.asList(areas.split(","));
                    int l = AreaList.size();
                    String[] cArea = new String[l];
                    // Index 0 always becomes the prompt, so the first area in the list is never
                    // shown. split returns at least one element, so this index exists even for an
                    // empty string.
                    cArea[0] = "Select Area";
                    for (int i = 1; i < l; i++) {
                        // Strips one leading and one trailing double quote, then trims and
                        // upper-cases: the pair 4-"North " becomes NORTH.
                        cArea[i] = AreaList.get(i).split("-")[1].replaceAll("^\"|\"$", "").trim().toUpperCase();
                    }

                    ArrayAdapter<String> Area = new ArrayAdapter<String>(register.this,
                            android.R.layout.simple_spinner_dropdown_item, cArea
                    );
                    location.setAdapter(Area);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected text is stored on every selection, so it can hold "Select Area"
                // until the user picks a real area.
                editor.putString("area", adapterView.getSelectedItem().toString());
                System.out.println("the area is" + adapterView.getSelectedItem().toString().trim());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form values are committed before validation, so they are in preferences even
                // when a check below fails.
                editor.putString("name", name.getText().toString().trim());
                editor.putString("address", address.getText().toString().trim());
                editor.putString("mobile", mob.getText().toString().trim());
                editor.putString("phone", ph.getText().toString().trim());
                editor.putString("username", email.getText().toString().trim());
                editor.putString("password", pass.getText().toString().trim());
                editor.commit();
                // Checks run in order and only the first failure is reported: name, email format,
                // password present, password equals confirmation (both trimmed), mobile at least
                // ten characters, address, then an area past the prompt.
                if (name.getText().toString().trim().length() == 0) {
                    name.setError("Username is not entered");
                    name.requestFocus();
                } else if(!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()  ){
                    email.setError("username not valid");
                    email.requestFocus();
                } else if (pass.getText().toString().trim().length() == 0) {
                    pass.setError("Password is not entered");
                    pass.requestFocus();
                }else if (!pass.getText().toString().trim().equals(cpass.getText().toString().trim())) {
                    pass.setError("Password is not Matching");
                    pass.requestFocus();
                }else if (mob.getText().toString().trim().length()<10) {
                    mob.setError("Enter valid Mobile number");
                    mob.requestFocus();
                } else if (address.getText().toString().trim().length() == 0) {
                    address.setError("Enter Address");
                    address.requestFocus();
                } else if (location.getSelectedItemPosition()<=0){
                    Toast.makeText(register.this,"Please Select Area.",Toast.LENGTH_LONG).show();
                }else{
                    ServerRequests serverRequests = new ServerRequests(register.this);
                    // Only done1 is used; the reply is plain text, not JSON.
                    serverRequests.storeUserDataInBackground(null, new GetUserCallback() {
                        @Override
                        public void done(User returnedUser) {

                        }

                        @Override
                        public void done1(String result) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(register.this);
                            // Its OK button opens MainActivity without finishing, so this screen
                            // stays on the back stack.
                            if(result.equals("exists")){
                                builder.setTitle("This Email is already Registered");
                                builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(register.this,MainActivity.class));
                                    }
                                });
                            } else if(result.split("@")[0].equals("success")) {

                                // For "success@42" this stores "42" under cus_id before dashboard
                                // opens.
                                editor.putString("cus_id",result.split("@")[1]);
                                editor.commit();
                                builder.setTitle("Successfully Registered");
                                builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(register.this,dashboard.class));
                                        finish();
                                    }
                                });
                            }else{
                                // Any other reply gets an OK button that only closes the dialog,
                                // leaving the form filled for another try.
                                builder.setTitle("Registration failed");
                                builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                            // One builder serves all three outcomes, and only the title and button
                            // action differ between them.
                            builder.show();


                        }
                    });
                }
            }
        });

    }
}
