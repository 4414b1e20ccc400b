/*
 * Holds app-wide static settings, namely the database name, external-storage folders and a date
 * range, plus helpers for date conversion, SMS sending and launching export viewers. Dates are
 * handled as yyyy-MM-dd text parsed in the device's default time zone, so getmillisecondfromdate
 * gives local midnight, and 0 on unparsable text. startdate and getenddate both start from date1
 * through that parser. The paths are computed once, when the class is first loaded.
 */
package in.net.lansarex.www.officeutility;
import android.app.Activity;
import android.content.Intent;

import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class zcommon {
    public static String societyname = "OfficeUtility";
    public static String  regno = "";
    /**
     * Database name that transactiondetail opens.
     */
    public static String commondatabase = "officeutilitydatabase" ;
    public static String imeix = "";
    public static Integer commondatacount = 1000;
    public static Integer membercount = 500;
    public static Integer billcount = 5000;
    public static String owner = "http://www.officevendor.example \nMobile : 00 0000000000" ;
    static String foldername = "officeutility_www.officevendor.example" ;
    static String MEMBERDATASUBDIRECTORY = Environment.getExternalStorageDirectory() + "/" + foldername + "/member";
    public static String date1 = "2018-04-01";
    public static String date2 = "2021-03-31";

    static String basicFilepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ramoffice/";
    static String basicitempath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ramoffice/item";
    /**
     * Folder where transactiondetail reads and deletes the <SN>.png images; it already ends with a
     * slash.
     */
    static String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ramoffice" + "/";
    static String itempath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ramoffice/item";



    /**
     * Returns local midnight of the last day of March in the year after date1's year, with that
     * year read from date1 through the Calendar.
     */
    public static long getenddate()   {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        getmillisecondfromdate(date1);
        cal.setTimeInMillis( getmillisecondfromdate(date1) );
        String s = (cal.get(Calendar.DAY_OF_MONTH) +
                ":" + cal.get(Calendar.MONTH) +
                ":" + cal.get(Calendar.YEAR) );
        String s1 = (cal.get(Calendar.HOUR_OF_DAY) +
                ":" + cal.get(Calendar.MINUTE) +
                ":" + cal.get(Calendar.SECOND) );

        String  startdatestr = String.valueOf(cal.get(Calendar.YEAR)+1) +  "-" + String.valueOf((cal.get(Calendar.MONTH) +1) )  +  "-" + (cal.get(Calendar.DAY_OF_MONTH) );
        long firstdate = zcommon.getmillisecondfromdate(startdatestr);
        String enddatestr = String.valueOf(cal.get(Calendar.YEAR)+1);
        long enddate =zcommon.getmillisecondfromdate( enddatestr + "-" + "03" + "-" + "31" );
        return enddate ;
    }
    public static long startdate()   {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        getmillisecondfromdate(date1);
        cal.setTimeInMillis( getmillisecondfromdate(date1) );
        String s = (cal.get(Calendar.DAY_OF_MONTH) +
                ":" + cal.get(Calendar.MONTH) +
                ":" + cal.get(Calendar.YEAR) );
        String s1 = (cal.get(Calendar.HOUR_OF_DAY) +
                ":" + cal.get(Calendar.MINUTE) +
                ":" + cal.get(Calendar.SECOND) );
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, which the
        // yyyy-MM-dd parser still accepts, so for a parsable date1 the result is local midnight of
        // date1's day.
        String  startdatestr = String.valueOf(cal.get(Calendar.YEAR)) +  "-" + String.valueOf((cal.get(Calendar.MONTH) +1) )  +  "-" + (cal.get(Calendar.DAY_OF_MONTH) );
        return zcommon.getmillisecondfromdate(startdatestr);
    }

    /**
     * Formats in the default time zone, so a value from getmillisecondfromdate gives back the same
     * yyyy-MM-dd text.
     */
    public String getdatefrommillisecond(long timestampInMilliSeconds) {
        Date date = new Date();
        date.setTime(timestampInMilliSeconds);
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return formattedDate;
    }
    public static long getmillisecondfromdate(String datex){
        // Stays 0, the epoch, when the text does not parse, so callers cannot tell a bad date from
        // the epoch itself.
        long timeInMilliseconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = sdf.parse(datex);
            timeInMilliseconds = mDate.getTime();
        } catch (ParseException e1) {
        }
        return timeInMilliseconds ;
    }

    /**
     * Returns the millisecond span between two fixed yyyy-MM-dd dates as decimal text; a date that
     * fails to parse counts as 0.
     */
    public static String getdifference(){
        String givenDateString = "2017-04-01";
        String secondtime = "2020-04-01";
        long firstyear = 0 , secondyear = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = sdf.parse(givenDateString);
            firstyear = mDate.getTime();
        } catch (ParseException e1) {
        }
        try {
            Date mDate = sdf.parse(secondtime);
            secondyear = mDate.getTime();
        } catch (ParseException e1) {
        }
// Difference in milli seconds
        long differ = secondyear  - firstyear;
        return String.valueOf(differ);
    }

    /** Sends the message to the phone, in parts when it is longer than one SMS. */
    static void sendsms(String phone, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        // The first element of calculateLength's result is the number of SMS parts the text needs;
        // since no sent or delivery intents are passed, no status comes back.
        if (SmsMessage.calculateLength(message, false)[0] > 1)
            smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(message), null, null);
        else
            smsManager.sendTextMessage(phone, null, message, null, null);
    }

    /** Opens an exported file in a viewer; where none takes it, says so instead. */
    static void openexport(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ex) {
            // ActivityNotFoundException, thrown when no installed app handles the intent, is a
            // RuntimeException and lands here.
            Toast.makeText(activity.getApplication(), "No app available to open the exported file", Toast.LENGTH_SHORT).show();
        }
    }
}
