package com.ixrorex.tvromaniaconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does Android's part under Robolectric and no more. Run by
 * {@code mvn -q test -Dtest=Launch} with -Daction, -Duri, -Dtype, -Dtext (EXTRA_TEXT), -Dactivity
 * (an explicit one, such as TabActivities.test2), -Dfragment (one to show on the activity, such as
 * TabActivities.GeneraleFragment) and -Dseconds of looper time (30); with none of the first five,
 * the launcher intent. Tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void launch() throws Exception {
        String action = System.getProperty("action"), uri = System.getProperty("uri");
        String type = System.getProperty("type"), text = System.getProperty("text");
        String activity = System.getProperty("activity"), fragment = System.getProperty("fragment");
        Intent intent = action == null && uri == null && type == null && text == null && activity == null
                ? app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
                : new Intent(action).setDataAndType(uri == null ? null : Uri.parse(uri), type);
        if (text != null)
            intent.putExtra(Intent.EXTRA_TEXT, text);
        if (activity != null)
            intent.setClassName(app(), app().getPackageName() + "." + activity);
        Activity started = start(intent);
        if (fragment != null) {
            ((ViewGroup) started.findViewById(android.R.id.content)).removeAllViews();
            ((FragmentActivity) started).getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    (Fragment) Class.forName(app().getPackageName() + "." + fragment).newInstance()).commitNow();
        }
        run(Integer.getInteger("seconds", 30) * 1000L);

        Activity top = top();
        if (top == null) {
            System.out.println("no screen is open");
        } else {
            View decor = top.getWindow().getDecorView();
            System.out.println("screen on top: " + top.getLocalClassName() + ", texts: " + texts(decor));
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Starts the activity that the manifest resolves for the intent, up to a visible screen. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.resolveActivity(app().getPackageManager());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
        System.out.println("started activity " + component.getShortClassName() + " for " + intent);
        activities.add(controller);
        createSurfaces(controller.get());
        return controller.get();
    }

    /** Starts the intent's screen and leaves it a second later: by back, or as Android ends a screen that it rotates or closes. */
    public void startThenLeave(Intent intent, boolean back) throws Exception {
        Activity screen = start(intent);
        run(1000);
        if (back)
            screen.onBackPressed();
        else
            close();
    }

    /** Tells the screen's surface views' callbacks that their surfaces exist, as Android does once a screen shows. */
    private static void createSurfaces(Activity activity) {
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>()))
            if (view instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : holder.getCallbacks())
                    callback.surfaceCreated(holder);
            }
    }

    /**
     * Lets the looper's time pass, 100 ms a step, starting the services and activities that the
     * app starts, destroying the services that it stops and the activities that finish.
     */
    public void run(long millis) throws Exception {
        ShadowApplication shadow = shadowOf(app());
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10); // the players' and the relay's threads run in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
                ServiceController<? extends Service> controller = services.get(intent.getComponent());
                if (controller == null) {
                    controller = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                    services.put(intent.getComponent(), controller);
                }
                System.out.println("started service " + intent.getComponent().getShortClassName() + " for " + intent);
                controller.withIntent(intent).startCommand(0, ++startId);
                if (shadowOf(controller.get()).isStoppedBySelf())
                    stop(intent);
            }
            for (Intent intent; (intent = shadow.getNextStoppedService()) != null; )
                stop(intent);
            for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; )
                start(intent);
            for (ActivityController<? extends Activity> controller : activities)
                if (controller.get().isFinishing() && !controller.get().isDestroyed())
                    controller.pause().stop().destroy();
        }
    }

    private void stop(Intent intent) {
        ServiceController<? extends Service> controller = services.remove(intent.getComponent());
        if (controller != null) {
            System.out.println("destroyed service " + intent.getComponent().getShortClassName());
            controller.destroy();
        }
    }

    /** Destroys the activities and services still open, as Android does when the app's process ends. */
    public void close() {
        for (ActivityController<? extends Activity> controller : activities)
            if (!controller.get().isDestroyed())
                controller.pause().stop().destroy();
        for (ServiceController<? extends Service> controller : services.values())
            controller.destroy();
    }

    /** The last started activity that is still open. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--)
            if (!activities.get(i).get().isFinishing())
                return activities.get(i).get();
        return null;
    }

    /** The texts that a screen shows, in the order of its views. */
    static List<String> texts(View screen) {
        List<String> texts = new ArrayList<>();
        for (View view : views(screen, new ArrayList<>()))
            if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
                texts.add(((TextView) view).getText().toString());
        return texts;
    }

    static List<View> views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                views(((ViewGroup) view).getChildAt(i), into);
        return into;
    }
}
