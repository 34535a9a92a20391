/*
 * Converts between Timestamp, java.util.Date, java.sql.Date and strings using the three patterns
 * declared here: yyyy-MM-dd, yyyy-MM-dd HH:mm:ss and yyyyMMdd. Every method builds a new
 * SimpleDateFormat per call, because that class is not thread-safe, so these static methods can be
 * shared across threads. Formatting helpers answer null with either "" or null depending on the
 * method, and parse helpers either return null or throw ParseException, so callers must know which
 * contract applies.
 */
package net.galvevik.fk.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateUtils {

    private static Log log = LogFactory.getLog(DateUtils.class);

    //  format data
    public static final String DATA_FORMAT = "yyyy-MM-dd";

    public static final String TIMESTAP_FORMAT = "yyyy-MM-dd HH:mm:ss";


    public static final String YYYYMMDD = "yyyyMMdd";


    public static Timestamp getNowTimestamp() {
        return new Timestamp(new Date().getTime());
    }

    /**
     * Returns "" for null, unlike the formatting methods below, which return null; a timestamp on
     * 23 Nov 2009 gives "2009-11-23".
     */
    public static String getCurrentDateForSAP(Timestamp date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT);
        String returnString = "";
        if (date != null) {
            returnString = dateFormat.format(date);
        }
        return returnString;
    }

    /**
     * Returns null for blank or unparsable input instead of throwing. The formatter is lenient by
     * default, so an out-of-range field such as month 13 rolls into the next year instead of
     * failing.
     */
    public static Timestamp getStandartDateTime(String dateTime) {
        Timestamp returnTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAP_FORMAT);
        if (!org.apache.commons.lang.StringUtils.isBlank(dateTime)) {
            try {
                returnTime = new Timestamp(dateFormat.parse(dateTime).getTime());
            } catch (ParseException e) {
            }
        }
        return returnTime;
    }

    public static String getStandartDateTimeString(Timestamp Timestamp) {
        String returnTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAP_FORMAT);
        if (Timestamp != null) {
            returnTime = dateFormat.format(Timestamp);
        }
        return returnTime;
    }
    /**
     * Uses the dashed pattern, so the result looks like 2009-11-23; getPureYYYYMMDDString gives
     * 20091123.
     */
    public static String getYYYYMMDDString(Timestamp Timestamp) {
        String returnTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT);
        if (Timestamp != null) {
            returnTime = dateFormat.format(Timestamp);
        }
        return returnTime;
    }
    public static String getPureYYYYMMDDString(Timestamp Timestamp) {
        String returnTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYYMMDD);
        if (Timestamp != null) {
            returnTime = dateFormat.format(Timestamp);
        }
        return returnTime;
    }

    public static String getPureYYYYMMDDString(java.sql.Date Timestamp) {
        String returnTime = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYYMMDD);
        if (Timestamp != null) {
            returnTime = dateFormat.format(Timestamp);
        }
        return returnTime;
    }

    /**
     * Calendar.add rolls across month and year boundaries, so on 1 March this gives the last day
     * of February, keeping the current time of day.
     */
    public static Timestamp getDateBeforeCurrentDate() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        cd.add(Calendar.DATE, -1);
        return new Timestamp(cd.getTime().getTime());
    }



    /**
     * Parses with the date-only pattern through the two-argument overload. On failure it logs,
     * prints the stack trace and throws a new ParseException carrying the same message and error
     * offset.
     */
    public static java.util.Date convertStringToDate(String strDate) throws ParseException {
        Date aDate = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("converting date with pattern: " + getDatePattern());
            }

            aDate = convertStringToDate(getDatePattern(), strDate);
        } catch (ParseException pe) {

            log.error("Could not convert '"
                    + strDate
                    + "' to a date, throwing exception");
            pe.printStackTrace();
            throw new ParseException(pe.getMessage(),
                    pe.getErrorOffset());
        }

        return aDate;
    }

    public static java.util.Date convertStringToDate(String aMask, String strDate) throws ParseException {
        Date date = null;
        SimpleDateFormat df = null;

        df = new SimpleDateFormat(aMask);

        if (log.isDebugEnabled()) {
            log.debug("converting '" + strDate + "' to date with mask '"
                    + aMask + "'");
        }

        try {
            date = df.parse(strDate);
        } catch (ParseException pe) {

            throw pe;
        }

        return (date);
    }


    /**
     * Declared to return java.util.Date, but on success it yields the java.sql.Timestamp built by
     * the two-argument overload.
     */
    public static java.util.Date convertStringToTimestamp(String strDate) throws ParseException {
        Timestamp aDate = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("converting date with pattern: " + getDateTimePattern());
            }

            aDate = convertStringToTimestamp(getDateTimePattern(), strDate);
        } catch (ParseException pe) {

            log.error("Could not convert '"
                    + strDate
                    + "' to a date, throwing exception");
            pe.printStackTrace();
            throw new ParseException(pe.getMessage(),
                    pe.getErrorOffset());
        }

        return aDate;
    }


    /**
     * SimpleDateFormat.parse reads from the start of the string and ignores trailing text, so
     * "2009-11-23 11:19:22xyz" still parses.
     */
    public static java.sql.Timestamp convertStringToTimestamp(String aMask, String strDate) throws ParseException {
        Date date = null;
        SimpleDateFormat df = null;

        df = new SimpleDateFormat(aMask);

        if (log.isDebugEnabled()) {
            log.debug("converting '" + strDate + "' to date with mask '"
                    + aMask + "'");
        }

        try {
            date = df.parse(strDate);
            Timestamp rettime = new Timestamp(date.getTime());
            return rettime;
        } catch (ParseException pe) {

            throw new ParseException(pe.getMessage(),
                    pe.getErrorOffset());
        }


    }

    public static String getDatePattern() {
        return DATA_FORMAT;
    }

    public static String getDateTimePattern() {
        return TIMESTAP_FORMAT;
    }


    /**
     * Both convert methods delegate to getDateTime, so null input gives "" rather than an
     * exception.
     */
    public static String convertDateToString(java.util.Date aDate) {
        return getDateTime(getDatePattern(), aDate);
    }

    public static String convertTimestampToString(java.util.Date aDate) {
        return getDateTime(getDateTimePattern(), aDate);
    }

    /**
     * A null date is logged as an error and yields "".
     */
    public static String getDateTime(String aMask, java.util.Date aDate) {
        SimpleDateFormat df = null;
        String returnValue = "";

        if (aDate == null) {
            log.error("aDate is null!");
        } else {
            df = new SimpleDateFormat(aMask);

            returnValue = df.format(aDate);
        }

        return (returnValue);
    }

    public static Timestamp getCurrentDate() {
        Timestamp aDate = new Timestamp(System.currentTimeMillis());
        return aDate;
    }

    /**
     * Prints sample conversions; the subtraction shows the gap in milliseconds between the fixed
     * sample time and now.
     */
    public static void main(String[] args) {
        System.out.println(getCurrentDateForSAP(DateUtils.getNowTimestamp()));
        System.out.println(System.currentTimeMillis());
        System.out.println(getStandartDateTime("2009-11-23 11:19:22").getTime());
        System.out.println(getStandartDateTime("2009-11-23 11:19:22").getTime() - System.currentTimeMillis());
        System.out.println(getStandartDateTimeString(getStandartDateTime("2009-11-23 11:19:22")));
        System.out.println( getStandartDateTimeString(getDateBeforeCurrentDate()));
        System.out.println(getYYYYMMDDString(getStandartDateTime("2009-11-23 11:19:22")));
    }
}
