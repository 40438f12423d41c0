/*
 * Wraps one private SharedPreferences file named hrmis that holds the session: login flag,
 * username, password, token, role and officer details. Every call opens the file again through the
 * stored context, so any number of instances read and write the same data.
 */
package com.zalrilia.fts;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private SharedPref instance;
    private Context _context;
    private final String SharedPrefileName = "hrmis";

    public SharedPref(Context context) {
        this._context = context;
    }

    public  void SaveKeyValue(String key,String value){
        SharedPreferences prefs = _context.getSharedPreferences(this.SharedPrefileName,Context.MODE_PRIVATE);
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs.edit().putString(key,value).apply();
    }

    public String GetKeyValue(String key){
        SharedPreferences prefs = _context.getSharedPreferences(this.SharedPrefileName,Context.MODE_PRIVATE);
        // Returns null for a key never written or removed by Logout; callers treat null as absent.
        return prefs.getString(key,null);
    }
    /**
     * Sets the logged-in flag together with the credentials, each as its own edit.
     */
    public void SaveCredentials(String username,String password,String token,String roles){
         SaveKeyValue("Isloggedin","true");
        SaveKeyValue("username",username);
       SaveKeyValue("password",password);
       SaveKeyValue("token",token);
        SaveKeyValue("role",roles);
    }

    public String GetLoggedInUser(){
        return GetKeyValue("username");
    }
    public String GetLoggedInPassword(){
        return GetKeyValue("password");
    }
    public void Logout(){
        SharedPreferences preferences = _context.getSharedPreferences(this.SharedPrefileName,Context.MODE_PRIVATE);
        // Removes every key in the file, including officer id, name and designation, not only the
        // credentials.
        preferences.edit().clear().apply();
    }
    public void Saveloggedin(String c){
        SaveKeyValue("Isloggedin",c);
    }
    public void SaveCurrentId(String c){

        SaveKeyValue("CurrentID",c);
    }
    public void Savefullname(String s){
        SaveKeyValue("fullname",s);
    }
    public void SaveDesgname(String s){
        SaveKeyValue("Desgname",s);
    }
    public String loggedIn(){
        return GetKeyValue("Isloggedin");
    }
    public String CurrentID(){
        return GetKeyValue("CurrentID");
    }
    public String GetAuthorization()
    {
        // With no stored token the concatenation yields bearer followed by the text null.
        return "bearer " + GetKeyValue("token");
    }
    public String GetFullname(){
        return GetKeyValue("fullname");
    }
    public String GetDesgname(){
        return GetKeyValue("Desgname");
    }
    public String Getrole(){
        return GetKeyValue("role");
    }
}
