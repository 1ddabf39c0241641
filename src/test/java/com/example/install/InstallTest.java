/*
 * Checks Install.InstallApk under Robolectric, with a game activity set as
 * UnityPlayer.currentActivity. For a file in the activity's external files dir it returns true,
 * starts a view intent for a file-provider content URI with the package-archive type and read
 * permission, and toasts the URI's path. For a missing file it returns false, starts nothing and
 * toasts a message naming the path.
 */
package com.example.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = game;
    }

    @Test
    public void startsTheInstallerForADownloadedApk() throws Exception {
        File apk = new File(game.getExternalFilesDir(null), "update.apk");
        Files.write(apk.toPath(), new byte[] {1});

        assertTrue(Install.InstallApk(apk.getPath()));

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("content://com.zalrito.neat.fileprovider/external_files/update.apk", started.getData().toString());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // assertEquals on the whole flag set means no flag other than read permission may be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags());
        assertEquals("/external_files/update.apk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAMissingFile() {
        String path = new File(game.getFilesDir(), "missing.apk").getPath();

        assertFalse(Install.InstallApk(path));

        assertNull(shadowOf(game).getNextStartedActivity());
        // The path follows the fixed text directly, with no separator.
        assertEquals("文件不存在" + path, ShadowToast.getTextOfLatestToast());
    }
}
