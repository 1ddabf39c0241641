/*
 * Opens the system package installer for an APK on disk, using the Unity player's current activity
 * as context and for toasts. InstallApk returns true once the install intent is started, and false
 * after a log line and toast when the file is missing or any step throws.
 */
package com.example.install;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class Install
{
    private static final int REQUEST_CODE_INSTALL = 0;


    public static boolean InstallApk(String apkPath)
    {
        File file = new File(apkPath);
        if(file.exists())
        {
            try
            {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // From Android 7.0 a content URI is built through the FileProvider whose authority
                // is the package name plus ".fileprovider"; getUriForFile throws if no such
                // provider covers the file, which ends in the catch below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getPackageName() + ".fileprovider", file);

                } else {
                    uri = Uri.fromFile(file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                Toast.makeText(UnityPlayer.currentActivity, uri.getPath(), Toast.LENGTH_LONG).show();
                UnityPlayer.currentActivity.startActivity(intent);

                // True only means the installer screen was launched, not that the user completed
                // installation.
                return true;
            } catch (Exception e) {
                Log.d("TAG","文件安装失败"+apkPath);
                Toast.makeText(UnityPlayer.currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        else {
            Log.d("TAG","文件不存在"+apkPath);
            Toast.makeText(UnityPlayer.currentActivity, "文件不存在"+apkPath, Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
