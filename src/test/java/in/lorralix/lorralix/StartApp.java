/*
 * Runs the app's entry point under Robolectric as a demo rather than a check. It resolves the
 * manifest's launcher activity through the package manager, opens it, and follows the first screen
 * that activity starts. It then walks that screen's view tree and prints every visible, non-empty
 * text. Nothing is asserted, so it passes unless a step throws.
 */
package in.lorralix.lorralix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Launches the manifest's launcher activity against the stub API
 * and prints the screen it reaches. Run with -Dtest=StartApp.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException when the package
        // declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity splash = open(main);
        System.out.println("Started " + splash.getClass().getSimpleName() + " with the API at " + stub.base());
        Activity next = open(awaitStarted(splash));
        StringBuilder texts = new StringBuilder();
        collectTexts(next.getWindow().getDecorView(), texts);
        System.out.println("Reached " + next.getClass().getSimpleName() + ", showing:" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, so texts inside an invisible container are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
