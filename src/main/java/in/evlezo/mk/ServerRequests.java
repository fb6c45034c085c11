/*
 * Each public method sends one POST to server + page through a new PostTask. The login call is the
 * only one that takes its values from the User. The others copy named keys from the preferences
 * through post, so callers must store those values before making the call. doInBackground
 * form-encodes the name/value pairs, writes them, reads the whole reply and trims it;
 * onPostExecute then passes the result on.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form fields to the app's server and hands the reply text to callback.done1 on the main
 * thread, or "" when the request fails. The fields come from the User or from the "MK"
 * preferences, read when the call is made.
 */
public class ServerRequests {
    SharedPreferences sharedPreferences;
    String server;

    public ServerRequests(Context context) {
        sharedPreferences = context.getSharedPreferences("MK", Context.MODE_PRIVATE);
        server = context.getString(R.string.server_address);
    }

    public void fetchUserDataInBackground(User user, GetUserCallback callback) {
        // The form keys here are username and password, filled from the User's email and password.
        new PostTask("login", callback).execute("username", user.email, "password", user.password);
    }

    public void checkUserInBackground(User user, GetUserCallback callback) {
        // Sends only femail, read from the preferences.
        post("forgot", callback, "femail");
    }

    public void fetchAreasInBackground(User user, GetUserCallback callback) {
        post("areas", callback);
    }

    public void storeUserDataInBackground(User user, GetUserCallback callback) {
        post("register", callback, "name", "address", "mobile", "phone", "username", "password", "area");
    }

    public void fetchProfileInBackground(User user, GetUserCallback callback) {
        // The stored "mode" picks the form. The value "update" sends the edited fields with the id
        // under "cusid". Any other value, including none, sends only mode and "cus_id".
        if (sharedPreferences.getString("mode", "").equals("update")) {
            post("profile", callback, "mode", "cusid", "email", "phone", "mobile", "address", "pname", "area");
        } else {
            post("profile", callback, "mode", "cus_id");
        }
    }

    public void fetchHistoryInBackground(User user, GetUserCallback callback) {
        post("history", callback, "cus_id");
    }

    public void fetchCategoryInBackground(User user, GetUserCallback callback) {
        post("category", callback, "cat");
    }

    public void storeCategoryInBackground(User user, GetUserCallback callback) {
        post("request", callback, "cus_id", "cat", "items");
    }

    private void post(String page, GetUserCallback callback, String... keys) {
        // Pairs each key with its stored value, with missing keys sent as "". For example, keys
        // {"cus_id","cat"} become {"cus_id", id, "cat", cat}.
        String[] fields = new String[keys.length * 2];
        for (int i = 0; i < keys.length; i++) {
            fields[2 * i] = keys[i];
            fields[2 * i + 1] = sharedPreferences.getString(keys[i], "");
        }
        // A new task is made per call, since an AsyncTask can execute only once.
        new PostTask(page, callback).execute(fields);
    }

    /** Posts name, value, name, value, ... to one page of the server. */
    private class PostTask extends AsyncTask<String, Void, String> {
        String page;
        GetUserCallback callback;

        PostTask(String page, GetUserCallback callback) {
            this.page = page;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... fields) {
            try {
                StringBuilder form = new StringBuilder();
                // Steps by two over name, value pairs; an odd count indexes past the end and ends
                // in the "" reply. Names go in unencoded, while values are UTF-8 URL-encoded, so
                // {"a","x y"} gives a=x+y.
                for (int i = 0; i < fields.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                            .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                }
                // server + page is plain concatenation, so server_address must end where a page
                // name can follow directly.
                HttpURLConnection connection = (HttpURLConnection) new URL(server + page).openConnection();
                // Allows ten seconds each for connecting and reading. A timeout throws and ends in
                // the "" reply.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Enabling output makes HttpURLConnection send a POST instead of a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                // getInputStream throws for error statuses, so those also land in the catch.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        reply.write(buffer, 0, n);
                    }
                }
                // The reply is trimmed so callers can compare it with exact texts despite trailing
                // newlines.
                return reply.toString("UTF-8").trim();
            } catch (Exception e) {
                e.printStackTrace();
                // A bad address, a timeout, an HTTP error and an encoding failure all give ""
                // here, so the callback cannot tell them apart.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so done1 may update views.
            callback.done1(result);
        }
    }
}
