/*
 * Robolectric tests of the dashboard against the AppServer that AppTest starts. They check that
 * its buttons launch the right screens, that history shows requests using the category names the
 * dashboard stores, and that the action bar buttons of trash, history and profile go back or log
 * out. The tests rely on the categories the server answers with and on the preferences that
 * customer writes.
 */
package in.evlezo.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTest {

    @Test
    public void dashboardOpensEachScreenAndLogsOut() throws Exception {
        // setup runs create through resume, so the two category fetches also start here.
        dashboard activity = Robolectric.buildActivity(dashboard.class).setup().get();
        activity.findViewById(R.id.btrash).performClick();
        // awaitStarted takes the started intent off the queue, so each click is checked against
        // the next launch only.
        assertEquals("trash", awaitStarted(activity, trash.class).getStringExtra("item"));
        activity.findViewById(R.id.btask).performClick();
        assertEquals("task", awaitStarted(activity, trash.class).getStringExtra("item"));
        activity.findViewById(R.id.bhistory).performClick();
        awaitStarted(activity, history.class);
        activity.findViewById(R.id.bprofile).performClick();
        awaitStarted(activity, profile.class);
        activity.findViewById(R.id.logout).performClick();
        awaitStarted(activity, MainActivity.class);
        // Logout must also finish the dashboard, not just open the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyShowsTheRequestsCountAndDetails() throws Exception {
        String id = customer("asha@example.com");
        // Stores one trash request with items 1 and 3 directly on the server, before any screen
        // runs.
        server.answer("request", Map.of("cus_id", id, "cat", "trash", "items", "|1|3"));
        // The test only waits for this screen to build its list while no category lists are stored
        // yet.
        history early = Robolectric.buildActivity(history.class).setup().get(); // before the dashboard keeps trashq
        await(() -> early.listAdapter != null);
        dashboard board = Robolectric.buildActivity(dashboard.class).setup().get();
        // Waits until both category replies are stored, since history reads them.
        await(() -> board.sharedPreferences.contains("trashq") && board.sharedPreferences.contains("taskq"));
        assertEquals("1-Plastic,2-Paper,3-Glass,4-Metal", board.sharedPreferences.getString("trashq", ""));
        board.findViewById(R.id.bhistory).performClick();

        // Starts history from the exact intent the dashboard fired.
        history activity = Robolectric.buildActivity(history.class, awaitStarted(board, history.class)).setup().get();
        await(() -> activity.listAdapter != null);
        // Lets three seconds of main-looper time pass before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1", ((TextView) activity.findViewById(R.id.icount)).getText().toString());
        // A child row is id, date and status joined by "| ", and the date is whatever the server
        // recorded.
        assertEquals("1| " + server.requests.get(0).get("date") + "| Pending", activity.listAdapter.getChild(0, 0));
        // Group 1 has no requests, so it holds a single No Data Found row.
        assertEquals("No Data Found", activity.listAdapter.getChild(1, 0));

        activity.expListView.expandGroup(0);
        // Once group 0 is expanded, flat position 1 is its first child, and clicking it should
        // open the detail dialog.
        activity.expListView.performItemClick(null, 1, 0);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        // The stored items "|1|3" are resolved through trashq to Plastic and Glass.
        assertEquals("Plastic, Glass", ((TextView) details.findViewById(R.id.iid)).getText().toString());
        assertEquals("Pending", ((TextView) details.findViewById(R.id.sid)).getText().toString());
    }

    @Test
    public void actionBarGoesBackOrLogsOut() throws Exception {
        customer("asha@example.com");
        // The category lists are preset so the screens need no dashboard run first.
        RuntimeEnvironment.getApplication().getSharedPreferences("MK", 0).edit()
                .putString("trashq", "1-Plastic").putString("taskq", "5-Furniture").commit();
        for (Class<? extends Activity> screen : new Class[]{trash.class, history.class, profile.class}) {
            for (int button : new int[]{R.id.back, R.id.logout}) {
                // A fresh activity is built for each click because each click finishes it.
                Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("item", "trash")).setup().get();
                await(() -> activity.findViewById(button).hasOnClickListeners());
                activity.findViewById(button).performClick();
                // back leads to the dashboard and logout to MainActivity.
                awaitStarted(activity, button == R.id.back ? dashboard.class : MainActivity.class);
                assertTrue(activity.isFinishing());
            }
        }
    }
}
