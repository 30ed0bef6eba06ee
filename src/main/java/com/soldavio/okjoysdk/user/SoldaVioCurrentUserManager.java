/*
 * Persists the current user as one JSON string in a private SharedPreferences file, with Gson
 * converting SoldaVioUserModel in both directions. saveUser writes the string, deleteUser
 * overwrites it with an empty string rather than removing the key, and getUser treats empty or
 * absent text as no user. getUserId and getUserName build on getUser and return an empty string
 * when nothing is stored.
 */
package com.soldavio.okjoysdk.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import soldavio.util.SoldaVioHelper;

public class SoldaVioCurrentUserManager {
//    保存当前用户信息
    public static void saveUser(Context context, SoldaVioUserModel userModel) {
        // A null model is ignored, so any previously saved user stays in place.
        if (userModel == null){
            return;
        }
        Gson gson = new Gson();
        String userString = gson.toJson(userModel);
        SoldaVioHelper.logDebug("保存当前用户信息：" + userString);
        SharedPreferences preferences = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", userString);
        // commit writes synchronously, so a getUser call made right after this returns the new
        // value.
        editor.commit();
    }

//    清除保存的当前用户信息
    public static void deleteUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", "");
        editor.commit();
    }

//    获取当前用户，未保存时返回null
    public static SoldaVioUserModel getUser(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE);
        String userString = preferences.getString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", "");
        // Covers both the never-saved case, where the default empty string comes back, and the
        // cleared state that deleteUser leaves behind.
        if (TextUtils.isEmpty(userString)) {
            return null;
        }
        return new Gson().fromJson(userString, SoldaVioUserModel.class);
    }

    public static String getUserId(Context context){
        SoldaVioUserModel userModel = getUser(context);
        if (userModel != null){
            return userModel.getUserId();
        } else {
            return "";
        }
    }

    public static String getUserName(Context context){
        SoldaVioUserModel userModel = getUser(context);
        if (userModel != null){
            return userModel.getUserName();
        } else {
            return "";
        }
    }
}
