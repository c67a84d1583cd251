/*
 * Keeps the app's login and session values in one private SharedPreferences file, reading each one
 * back with a fallback when it was never stored. The constructor opens the file and a single
 * editor that every setter reuses, and each setter writes one key and commits at once, so a getter
 * called right after sees the new value. Getters return "0" for any missing string, except the
 * first-launch flag, which defaults to true, and the role, which defaults to "Customer".
 */
package seldafen.in.thehomewrkapp;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "seldaFen";

    public PrefManager(Context context) {
        this._context = context;
        // MODE_PRIVATE limits the file to this app, and every PrefManager opens the same named
        // file, so separate instances see each other's committed values.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String USERID = "UserID";
    private static final String FNAME = "FName";
    private static final String MNAME = "MName";
    private static final String LNAME = "LName";
    private static final String COMPANYNAME = "CompanyName";
    private static final String PINCODE = "PinCode";
    private static final String ID = "ID";
    private static final String CUSTOMERID = "CustomerID";
    private static final String NAME = "Name";
    private static final String CONTACTNO = "ContactNo";
    private static final String CUSTOMERNAME = "CustomerName";
    private static final String ORDERNO = "OrderNo";
    private static final String ROLE = "Role";

    /**
     * commit writes synchronously and returns only after the value is stored.
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(false) is called.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setUser(String UserID)
    {
        editor.putString(USERID,UserID);
        editor.commit();
    }
    public String checkUser(){
        // Returns "0" when no user ID was stored; putting null in setUser removes the key, which
        // also leads back to "0".
        return pref.getString(USERID,"0");
    }

    public void setFName(String FName)
    {
        editor.putString(FNAME,FName);
        editor.commit();
    }
    public String getFName(){
        return pref.getString(FNAME,"0");
    }

    public void setMName(String MName)
    {
        editor.putString(MNAME,MName);
        editor.commit();
    }
    public String getMName(){
        return pref.getString(MNAME,"0");
    }

    public void setLName(String LName)
    {
        editor.putString(LNAME,LName);
        editor.commit();
    }
    public String getLName(){
        return pref.getString(LNAME,"0");
    }

    public void setCompanyName(String CompanyName)
    {
        editor.putString(COMPANYNAME,CompanyName);
        editor.commit();
    }
    public String getCompanyName(){
        return pref.getString(COMPANYNAME,"0");
    }

    public void setPinCode(String PinCode)
    {
        editor.putString(PINCODE,PinCode);
        editor.commit();
    }
    public String getPinCode(){
        return pref.getString(PINCODE,"0");
    }

    public void setID(String ID)
    {
        // The parameter named ID hides the key constant, so the class name is needed to reach the
        // key; a plain ID here would use the value itself as the key.
        editor.putString(PrefManager.ID,ID);
        editor.commit();
    }
    public String checkID(){
        // With no parameter in scope, ID here is the key constant.
        return pref.getString(ID,"0");
    }

    public void setCustomer(String CustomerID)
    {
        editor.putString(CUSTOMERID,CustomerID);
        editor.commit();
    }
    public String checkCustomer(){
        return pref.getString(CUSTOMERID,"0");
    }

    public void setName(String Name)
    {
        editor.putString(NAME,Name);
        editor.commit();
    }
    public String getName(){
        return pref.getString(NAME,"0");
    }

    public void setContactNo(String ContactNo)
    {
        editor.putString(CONTACTNO,ContactNo);
        editor.commit();
    }
    public String getContactNo(){
        return pref.getString(CONTACTNO,"0");
    }

    public void setCustomerName(String CustomerName)
    {
        editor.putString(CUSTOMERNAME,CustomerName);
        editor.commit();
    }
    public String getCustomername(){
        return pref.getString(CUSTOMERNAME,"0");
    }

    public void setOrderNo(String OrderNo)
    {
        editor.putString(ORDERNO,OrderNo);
        editor.commit();
    }
    public String getOrderNo(){
        return pref.getString(ORDERNO,"0");
    }

    public void setRole(String Role)
    {
        editor.putString(ROLE,Role);
        editor.commit();
    }
    public String checkRole(){
        // Unlike the other getters, the fallback is "Customer", so a device with no stored role
        // reads as having that role.
        return pref.getString(ROLE,"Customer");
    }
}
