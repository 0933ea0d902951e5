/*
 * Robolectric tests for device and app helpers. They cover SIM operator splitting, the model,
 * version code and name from the package manager, a UUID cached both statically and in shared
 * preferences, and SHA-1 hex output. They also cover permission and package checks, recursive
 * delete, and copying a module jar from external storage into the app's dex directory. Shadows set
 * the platform state each helper reads before it is called.
 */
package com.brivovia.payment.lib.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.brivovia.payment.lib.billing2.AppVersion;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceAndAppInfoComeFromThePlatform() throws Exception {
        // The five digits 51010 are expected to split into the first three, 510, and the rest, 10.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("51010");
        assertArrayEquals(new String[] {"510", "10"}, DeviceInfo.splitSimOperator(app));
        assertEquals(Build.MODEL, DeviceInfo.getModel(app));

        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // AppInfo gives the version code as a String, while DeviceUtils gives it as an int; both
        // must equal what the package manager reports.
        assertEquals(String.valueOf(info.versionCode), AppInfo.getVersionCode(app));
        assertEquals(info.versionCode, DeviceUtils.getVersionCode(app));
        assertEquals(info.versionName, AppVersion.getAppVersionName(app));
    }

    @Test
    public void uuidIsStoredAndStaysTheSame() {
        // Clearing the static cache makes the next call load or create the UUID.
        ReflectionHelpers.setStaticField(DeviceCache.class, "uuid", null);
        String uuid = DeviceCache.getUuid(app);
        assertEquals(uuid, DeviceCache.getUuid(app));
        // The value must also be stored under key_uuid in the shared_channel_id preferences.
        assertEquals(uuid, app.getSharedPreferences("shared_channel_id", 0).getString("key_uuid", null));
        // Clearing the cache again forces a reload, which must read the stored value back instead
        // of making a new one.
        ReflectionHelpers.setStaticField(DeviceCache.class, "uuid", null);
        assertEquals(uuid, DeviceCache.getUuid(app));
    }

    @Test
    public void sha1HexKeepsLeadingZeros() {
        // The digest of 9 begins with byte 0x0a and the last one with 0x00. Each byte must
        // therefore give exactly two hex digits, or the leading zeros would be lost.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DeviceUtils.sha1Hex("abc"));
        assertEquals("0ade7c2cf97f75d009975f4d720d1fa6c19f4897", DeviceUtils.sha1Hex("9"));
        assertEquals("00732d39bc5c39f1dc7280013423a467100059ea", DeviceUtils.sha1Hex("brivovia-bars-165"));
    }

    @Test
    public void permissionsAndPackagesAreChecked() {
        // The permission starts denied, becomes true once the shadow grants it, and an empty name
        // is expected to be false.
        assertFalse(DeviceUtils.hasPermission(app, Manifest.permission.READ_PHONE_STATE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(DeviceUtils.hasPermission(app, Manifest.permission.READ_PHONE_STATE));
        assertFalse(DeviceUtils.hasPermission(app, ""));

        // The package counts as installed only after the shadow package manager has registered it.
        assertFalse(DeviceUtils.isPackageInstalled(app, "com.android.vending"));
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        assertTrue(DeviceUtils.isPackageInstalled(app, "com.android.vending"));
    }

    @Test
    public void filesAreDeletedAndCopied() throws Exception {
        File dir = new File(app.getFilesDir(), "a/b");
        assertTrue(dir.mkdirs());
        File text = new File(dir, "c.txt");
        new FileOutputStream(text).close();
        // An empty .txt file is no APK, so no version name is expected.
        assertNull(AppVersion.getApkVersionName(app, text.getPath()));
        // The tree a/b/c.txt is not empty, so deleting a has to remove the files below it first.
        DeviceUtils.deleteRecursively(new File(app.getFilesDir(), "a").getPath());
        assertFalse(new File(app.getFilesDir(), "a").exists());

        // a payment module on the storage is copied into the app's dex directory
        assertFalse(DexLoader.copyModuleFromStorage(app));
        // With no module.jar on external storage, the copy above returned false. After a two-byte
        // file is written, the copy must succeed and the file in the dex directory must have the
        // same two-byte length.
        FileOutputStream module = new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), "module.jar"));
        module.write(new byte[] {'P', 'K'});
        module.close();
        assertTrue(DexLoader.copyModuleFromStorage(app));
        assertTrue(DexLoader.hasModule(app));
        assertEquals(2, new File(app.getDir("dex", 0), "module.jar").length());
    }
}
