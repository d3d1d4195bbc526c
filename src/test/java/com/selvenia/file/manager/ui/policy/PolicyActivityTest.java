/*
 * Opens the terms screen from the main screen's menu tab, checks that it shows the text of the raw
 * terms resource, and checks that its back icon finishes it.
 */
package com.selvenia.file.manager.ui.policy;

import android.content.Intent;
import android.widget.TextView;

import com.selvenia.file.manager.R;
import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.MainShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {


    /** Job 6: Terms in the menu opens the terms screen with raw/term; its back icon closes it. */
    @Test
    public void termsRowOpensTermsAndBackIconClosesThem() throws Exception {
        MainActivity main = MainShell.launch();
        // Tab index 3 is the one holding the menu row with the terms entry.
        MainShell.selectTab(main, 3);
        main.findViewById(R.id.ll_term).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        String term;
        // The same raw resource is read directly as UTF-8 so the expected text comes from the file
        // rather than a copy in the test.
        try (InputStream in = policy.getResources().openRawResource(R.raw.term)) {
            term = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Both sides are trimmed so leading or trailing whitespace around the text does not decide
        // the comparison.
        assertEquals(term.trim(), ((TextView) policy.findViewById(R.id.tv_term)).getText().toString().trim());
        assertFalse(policy.isFinishing());

        policy.findViewById(R.id.img_back).performClick();
        ShadowLooper.idleMainLooper();
        // isFinishing turns true once finish() is called, which is what the back icon is expected
        // to do.
        assertTrue(policy.isFinishing());
    }
}
