/*
 * Loads classes from a module.jar at run time through a DexClassLoader. The jar must sit in the
 * app's private "dex" directory; when it is missing there, a copy at the root of external storage
 * is copied in first. Optimized output goes to the private "outdex" directory. The loader's parent
 * is the app's class loader, so classes in the jar can resolve the app's own classes.
 */
package com.brivovia.payment.lib.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 支付模块动态加载辅助类
 */
@SuppressLint("NewApi")
public class DexLoader {

    private static final String MODULE_JAR_NAME = "module.jar";

    private static final int BUFFER_SIZE = 8192;

    /***
     * 动态加载支付module
     */

    public static Class loadClass(Context context, String clsName) {

        File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
        File moduleFile = new File(dexOutputDir, MODULE_JAR_NAME);
        // Only a missing private copy triggers the copy; an existing one is reused as it is, even
        // if the external file has changed.
        if (!moduleFile.exists()) {

            File moduleFileSdcard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + MODULE_JAR_NAME);
            if (moduleFileSdcard.exists()) {
                copyFile(moduleFileSdcard.getAbsolutePath(), moduleFile);
            } else {
                // null here means that neither location has the jar.
                return null;
            }
        }

        File outDexDir = context.getDir("outdex", Context.MODE_PRIVATE);

        if (!outDexDir.exists()) {
            try {
                outDexDir.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        Class clss = null;
        DexClassLoader pluginLoader = null;

        // A new loader is built on every call, so repeated calls for the same name can return
        // distinct Class objects.
        pluginLoader = new DexClassLoader(moduleFile.getAbsolutePath(), outDexDir.getAbsolutePath(), null,
                        context.getClassLoader());
        try {
            // On failure the exception is printed and null is returned, so callers must check the
            // result.
            clss = pluginLoader.loadClass(clsName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clss;
    }

    public static boolean hasModule(Context context) {

        File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
        File moduleFile = new File(dexOutputDir, MODULE_JAR_NAME);
        // Checks only the private copy; a jar present only on external storage counts as absent.
        return moduleFile.exists();

    }

    private static boolean copyFile(String oldPath, File f) {
        BufferedInputStream inStream = null;
        OutputStream out = null;
        try {
            inStream = new BufferedInputStream(new FileInputStream(oldPath));
            out = new BufferedOutputStream(new FileOutputStream(f));
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = inStream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            inStream.close();
        } catch (IOException e) {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // A failed copy deletes the partial target, so later checks do not see a truncated
            // jar.
            f.delete();
            return false;
        } return true;

    }

    public static boolean copyModuleFromStorage(Context context) {
        File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
        File moduleFile = new File(dexOutputDir, MODULE_JAR_NAME);
        File moduleFileSdcard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + MODULE_JAR_NAME);

        // Returns false whenever the external jar is missing, even if a private copy already
        // exists; returns true without copying when the private copy is already there.
        if (!moduleFileSdcard.exists()) {
            return false;
        }
        if(!moduleFile.exists()){
        
           return copyFile(moduleFileSdcard.getAbsolutePath(), moduleFile);
        }
        
        return true;
    }

}
