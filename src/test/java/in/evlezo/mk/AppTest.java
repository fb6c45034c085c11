package in.evlezo.mk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.AppServer;

/** Runs the stand-in server at the app's server address around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort());
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** Lets background replies reach the main looper until done holds, for at most ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for a v7 AlertDialog with this title to show. */
    static AlertDialog awaitDialog(String title) throws InterruptedException {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && title.equals(((android.widget.TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the activity to start another one, and returns its intent. */
    static Intent awaitStarted(Activity activity, Class<?> next) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A customer known to the server, logged in as far as the "MK" preferences go. */
    String customer(String email) {
        String id = server.answer("register", Map.of("username", email, "password", "secret", "name", "Asha",
                "phone", "0441234567", "mobile", "9876543210", "address", "1 Main Road", "area", "NORTH")).split("@")[1];
        RuntimeEnvironment.getApplication().getSharedPreferences("MK", Context.MODE_PRIVATE).edit().putString("cus_id", id).commit();
        return id;
    }
}
