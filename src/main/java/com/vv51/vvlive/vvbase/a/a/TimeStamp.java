package com.vv51.vvlive.vvbase.a.a;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A representation of an NTP timestamp.
 */
public class TimeStamp implements Serializable, Comparable
{
    /**
     * Created by format() on first use. SimpleDateFormat is not thread-safe, so one instance
     * should not be formatted from several threads at once.
     */
    private DateFormat formatter;
    /**
     * Upper 32 bits are whole seconds. Lower 32 bits are the fraction in units of 2^-32 s.
     */
    private final long value;

    /**
     * A non-TimeStamp argument throws ClassCastException, and null throws NullPointerException.
     */
    public int compareTo(Object anotherTimeStamp)
    {
        return compareStamp((TimeStamp)anotherTimeStamp);
    }

    /**
     * Constructs a <code>TimeStamp</code> from a 64-bit NTP timestamp value.
     * @param ntpTimeStamp
     *            the NTP timestamp.
     */
    public TimeStamp(long ntpTimeStamp)
    {
        value = ntpTimeStamp;
    }

    /**
     * Returns the NTP timestamp as a unit-less long.
     * @return the NTP timestamp.
     */
    public long getValue()
    {
        return value;
    }

    /**
     * Returns the NTP time, converted into the Unix time base. That is,
     * interpreted as milliseconds since the Unix epoch.
     * @return the Unix time.
     */
    public long getMillis()
    {
        return ntpToMillis(value);
    }

    /**
     * @return the {@link java.util.Date} representation of this
     *         <code>TimeStamp</code>.
     */
    public Date toDate()
    {
        long unixTime = ntpToMillis(value);

        return new Date(unixTime);
    }

    /**
     * Converts a 64-bit NTP timestamp to Unix time.
     * @param ntpTimeStamp
     *            the NTP time.
     * @return the equivalent Unix time.
     */
    public static long ntpToMillis(long ntpTimeStamp)
    {
        long seconds = (ntpTimeStamp >>> 32) & 0xffffffffL;
        // get fractional seconds
        long fraction = ntpTimeStamp & 0xffffffffL;
        // convert fraction to millis (x / 2^32 secs = (1000*x / 2^32) millis)
        long millis = Math.round(1000.0 * fraction / 0x100000000L);
        // A clear high bit counts from the Feb 2036 base, a set one from 1900.
        if ((seconds & 0x80000000L) == 0)
        {
            return (seconds * 1000) + 2085978496000L + millis;
        }
        else
        {
            return (seconds * 1000) + -2208988800000L + millis;
        }
    }

    /**
     * Returns a timestamp for the current time.
     * @return a <code>TimeStamp</code> for now.
     * @see System#currentTimeMillis()
     */
    public static TimeStamp now()
    {
        long now = System.currentTimeMillis();

        return fromMillis(now);
    }

    /**
     * Gives a timestamp for the given Unix time.
     * @param unixTime
     *            a Unix time.
     * @return a timestamp representing the given Unix time.
     */
    public static TimeStamp fromMillis(long unixTime)
    {
        return new TimeStamp(millisToNtp(unixTime));
    }

    /**
     * Converts a Unix time to an NTP time.
     * @param unixTime
     *            the Unix time.
     * @return an NTP time.
     */
    protected static long millisToNtp(long unixTime)
    {
        // Inverse of ntpToMillis. Example: unixTime 0 gives baseTime 2208988800000 and seconds
        // 0x83AA7E80, with fraction 0.
        boolean useBase1 = unixTime < 2085978496000L; // time < Feb-2036
        long baseTime;
        // Times before Feb 2036 count from 1900 and set the high bit,
        // later times count from the Feb 2036 base.
        if (useBase1)
        {
            baseTime = unixTime - -2208988800000L;
        }
        else
        {
            baseTime = unixTime - 2085978496000L;
        }

        long seconds = baseTime / 1000;

        if (useBase1)
        { // use base 1
            seconds |= 0x80000000L;
        }

        // Example: 500 ms remaining gives 500 * 2^32 / 1000 = 0x80000000.
        long fraction = ((baseTime % 1000) * 0x100000000L) / 1000;

        return (seconds << 32) | fraction;
    }

    public int hashCode()
    {
        // Same folding as Long.hashCode, so equal values hash alike. The cached formatter plays no
        // part in equality or hashing.
        return (int)(value ^ (value >>> 32));
    }

    public boolean equals(Object obj)
    {
        return obj instanceof TimeStamp && (value == ((TimeStamp)obj).getValue());
    }

    public String toString()
    {
        return formatNtp(value);
    }

    private static void appendHex(StringBuilder sb, long value)
    {
        String s = Long.toHexString(value);
        // Pads each half to 8 hex digits. Example: 0x83AA7E8080000000 prints as
        // "83aa7e80.80000000".
        for (int n = s.length(); n < 8; n++)
        {
            sb.append('0');
        }
        sb.append(s);
    }

    public static String formatNtp(long ntpTimestamp)
    {
        StringBuilder buf = new StringBuilder();
        appendHex(buf, (ntpTimestamp >>> 32) & 0xffffffffL);
        buf.append('.');
        appendHex(buf, ntpTimestamp & 0xffffffffL);
        return buf.toString();
    }

    /**
     * Returns the formatting string of the <code>TimeStamp</code> for
     * presentation.
     * @return the formatting string of the <code>TimeStamp</code>.
     */
    public String format()
    {
        if (formatter == null)
        {
            // Locale.US keeps day and month names in English. The time zone is read only once, so
            // later changes to the default zone are not picked up by this instance.
            formatter = new SimpleDateFormat("EEE, MMM dd yyyy HH:mm:ss.SSS", Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
        }
        Date epoch = toDate();

        return formatter.format(epoch);
    }

    /**
     * Compares this time stamp with a second instance.
     * 
     * @param anotherTimeStamp
     *            A time stamp to compare to
     * @return <ul>
     *         <li> <0: this timestamp is earlier than the second timestamp</li>
     *         <li> 0: both timestamps have the same time</li>
     *         <li> >0: this timestamp is later than the second timestamp</li>
     */
    public int compareStamp(TimeStamp anotherTimeStamp)
    {
        long thisVal = value;
        long anotherVal = anotherTimeStamp.value;

        // Compares the signed raw value. Stamps before Feb 2036 have the top bit set and are
        // negative, so they sort before stamps in the later era.
        return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }
}
