/*
 * Checks that the menu's language item switches the app between English and Gujarati by bringing
 * up a new MainActivity, and that the choice is stored under "Language". It also checks that a
 * stored choice is applied again on a fresh start, and that each string resource has a Gujarati
 * text. shown() reads the drawer's home label and the toolbar title. toggle() taps the item and
 * returns the single resumed MainActivity, which must be a different instance from the one tapped.
 */
package com.dorririo.rojmel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the menu's language toggle between English and Gujarati. */
public class LanguageTest extends AppTestCase {

    /** The home label of the drawer and the toolbar title, as shown. */
    private static String shown(Activity main) {
        // The first child of the home row is taken as its label; it must be a TextView.
        String drawer = ((TextView) ((ViewGroup) main.findViewById(R.id.Linear_home)).getChildAt(0))
                .getText().toString();
        return drawer + "|" + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle();
    }

    /** Taps the language item and returns the activity that the recreate brings up. */
    private static MainActivity toggle(MainActivity main) {
        // clickMenuItem returns whether the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_language));
        // Runs the main looper so the recreate finishes before the resumed activities are read.
        ShadowLooper.idleMainLooper();
        List<Activity> resumed = new ArrayList<>();
        // Only MainActivity instances count, so other resumed activities do not disturb the check.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainActivity) {
                resumed.add(a);
            }
        }
        assertEquals(1, resumed.size());
        // A new instance proves the activity was recreated rather than relabeled in place.
        assertNotSame(main, resumed.get(0));
        return (MainActivity) resumed.get(0);
    }

    @Test
    public void toggleShowsGujaratiThenEnglish() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        assertEquals("Home|Home", shown(main));

        MainActivity gu = toggle(main);
        // The stored code flips between "gu" and "en" with each toggle.
        assertEquals("gu", SharedPreferenceUtil.getString("Language", ""));
        assertEquals("મુખ્ય પૃષ્ઠ|મુખ્ય પૃષ્ઠ", shown(gu));

        MainActivity en = toggle(gu);
        assertEquals("en", SharedPreferenceUtil.getString("Language", ""));
        assertEquals("Home|Home", shown(en));
    }

    @Test
    public void savedGujaratiIsAppliedOnTheNextStart() throws Exception {
        MainActivity main = logInCompany();
        toggle(main);
        // A new start comes up in the device's English; the saved choice must be applied again.
        RuntimeEnvironment.setQualifiers("en");
        Activity again = launch();
        assertTrue(again instanceof MainActivity);
        assertEquals("મુખ્ય પૃષ્ઠ|મુખ્ય પૃષ્ઠ", shown(again));
        assertEquals("રોજમેળ", ((TextView) ((ViewGroup) again.findViewById(R.id.Linear_rojmel))
                .getChildAt(0)).getText().toString());
    }

    /** Every string of values/strings.xml but the app's name has its own Gujarati text. */
    @Test
    public void everyStringHasGujarati() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Copies of the app's configuration are made, so setting a locale leaves the running app's
        // configuration as it was.
        Configuration en = new Configuration(app.getResources().getConfiguration());
        en.setLocale(new Locale("en"));
        Configuration gu = new Configuration(en);
        gu.setLocale(new Locale("gu"));
        Context enContext = app.createConfigurationContext(en);
        Context guContext = app.createConfigurationContext(gu);
        // The path is relative to the working directory, so the test expects to run from the
        // module's folder.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), "UTF-8");
        Matcher m = Pattern.compile("<string name=\"(\\w+)\"").matcher(xml);
        List<String> missing = new ArrayList<>();
        while (m.find()) {
            String name = m.group(1);
            // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
            int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
            // A string counts as missing when both locales give the same text. Only app_name is
            // let through.
            if (!name.equals("app_name") && enContext.getString(id).equals(guContext.getString(id))) {
                missing.add(name);
            }
        }
        // Comparing against an empty list makes a failure print the missing names.
        assertEquals("strings without Gujarati", new ArrayList<String>(), missing);
    }
}
