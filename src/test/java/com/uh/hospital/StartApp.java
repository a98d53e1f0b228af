package com.uh.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program in its host: the stand-in server, then the launcher Activity (or the one named
 * by -Dactivity=<class>), and each Activity it goes on to start, printing each one and saving a
 * picture of each screen under target/screens/; -Dguest starts as a guest who has seen the guide.
 * Run with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints what StubServer.start returns.
        System.out.println("server " + StubServer.start());
        // The user accepts every permission the app asks for.
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        // The host's GPS, on by default, reports a fix in Shanghai while each screen runs.
        android.location.Location host = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // Shanghai: latitude 31.23, longitude 121.47.
        host.setLatitude(31.23);
        host.setLongitude(121.47);
        android.location.LocationManager gps = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        if (System.getProperty("guest") != null) {
            // A guest who has seen the guide before: the first-run flag is set, nobody is logged in.
            RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", 0).edit()
                    .putBoolean("first", true).putInt("before_build_version_code", 61).commit();
        }
        String name = System.getProperty("activity");
        // An empty -Dactivity also starts the launcher Activity.
        Intent intent = name == null || name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        File dir = new File("target/screens");
        // The pictures of earlier starts go, so that only this start's screens stand there.
        File[] earlier = dir.listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        dir.mkdirs();
        // At most 8 screens; the walk stops early when a screen starts nothing within its wait.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // The class must be an Activity on the class path, or asSubclass throws.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            // Up to 60 rounds of 100 ms looper time and 50 ms real sleep: about 6 s looper and at
            // least 3 s real per screen.
            for (int i = 0; i < 60 && intent == null; i++) {
                // Each fix gets the current time, so the screen does not see it as stale.
                host.setTime(System.currentTimeMillis());
                shadowOf(gps).simulateLocation(host);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                // Read from the application, which gathers the starts of every Activity.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // %02d keeps the files in start order, e.g. 01_MainActivity.png.
            save(activity, new File(dir, String.format("%02d_%s.png", screen, cls.getSimpleName())));
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A width of 0 means the window was never laid out; a zero-sized bitmap cannot be created.
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
